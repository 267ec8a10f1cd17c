/*
 * Holds every known server in one sorted list and renders it as five string columns.
 * ServerFilterTableModel reads this same list through getAllGameServers to build its filtered
 * subset. add either replaces an equal entry or appends a new one, re-sorting in both cases, so
 * the list stays in GameServer's natural order after each change. add and clear lock on the list
 * itself.
 */
package alx.wswbrowser.gui;

import alx.wswbrowser.Translator.Translator;
import alx.wswbrowser.server.GameServer;
import alx.wswbrowser.util.StringColorParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class ServerTableModel implements TableModel{
	/**
	 * The list constructor replaces this with the caller's list after sorting that list in place.
	 */
	private List<GameServer> allGameServers = new ArrayList<GameServer>();
	private static final String[] columnNames = {"Ping", "Name", "Clients", "Ip:Port", "Map"};
	public ServerTableModel(List<GameServer> allGameServers){
		Collections.sort(allGameServers);
		this.allGameServers = allGameServers;
	}
	public ServerTableModel() {
	}
	@Override
	public void addTableModelListener(TableModelListener l) {
		//Not to be implemented, GUI components paint us not the other way around
	}

	@Override
	public int getRowCount() {
		// An empty model still reports one row, so the table shows the "Please refresh the list"
		// prompt in column 1.
		if (allGameServers.size() > 0)
			return allGameServers.size();
		return 1;
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int columnIndex) {
		return Translator.translate(columnNames[columnIndex]);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	public GameServer getGameServerAt(int row){
		if (row < 0 || row >= allGameServers.size())
			return null;
		return allGameServers.get(row);
	}
	/**
	 * Package-private, and returns the live list, so the filter model iterates the same object
	 * that add and clear modify.
	 */
	List<GameServer> getAllGameServers(){
		return allGameServers;
	}
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (allGameServers.size() < 1 && columnIndex == 1)
			return Translator.translate("Please refresh the list");
		if (allGameServers.size() > 0)
			switch (columnIndex){
				case 0: return allGameServers.get(rowIndex).getInfo("ping");
				case 1: return StringColorParser.parseStringColor(allGameServers.get(rowIndex).getInfo("sv_hostname"));
				case 2: 
					String s = allGameServers.get(rowIndex).getInfo("clients");
					// The text before the first newline in "clients" is the count shown against
					// sv_maxclients, for example "3 / 16". A value without a newline throws here.
					s = s.substring(0, s.indexOf("\n"));
					return s + " / " + allGameServers.get(rowIndex).getInfo("sv_maxclients");
				case 3:	
					GameServer serveripport = allGameServers.get(rowIndex);
					return serveripport.getIp() + ":" + serveripport.getPort();
				case 4: return allGameServers.get(rowIndex).getInfo("mapname");
			}
		return null;
	}

	@Override
	public void removeTableModelListener(TableModelListener l) {
		//Not to be implemented, GUI components paint us not the other way around
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		//Unused 
	}
	public void clear() {
		synchronized (allGameServers) {
			allGameServers.clear();
		}
	}
	public void add(GameServer server) {
		synchronized (allGameServers) {
			// Duplicates are found with GameServer.equals. The method returns right after
			// updateServer changes the list, so the for-each loop never continues over a modified
			// ArrayList.
			for (GameServer currentServer: allGameServers)
				//is this server already present?
				if (currentServer.equals(server)){
					updateServer(currentServer, server);
					Collections.sort(allGameServers);
					return;
				}
			//This is a new server
			allGameServers.add(server);
			Collections.sort(allGameServers);
		}
	}
	/**
	 * The new entry is appended at the end, and the caller's sort restores order.
	 */
	private void updateServer(GameServer currentServer, GameServer server) {
		// Replaces the old entry with the new one
		allGameServers.remove(currentServer);
		allGameServers.add(server);
	}

}

/*
 * Wraps a ServerTableModel and exposes only the servers that pass the frame's current Filter.
 * filter rebuilds filteredServers from the wrapped model's full list. add and clear change the
 * wrapped model first and then re-filter, so the visible list is rebuilt after each change rather
 * than patched. Column metadata comes from the wrapped model, and no TableModelListeners are kept,
 * so the owning table must repaint itself after changes.
 */
package alx.wswbrowser.gui;

import alx.wswbrowser.Translator.Translator;
import alx.wswbrowser.server.GameServer;
import alx.wswbrowser.util.Filter;
import alx.wswbrowser.util.StringColorParser;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class ServerFilterTableModel implements TableModel{
	/**
	 * filter and getGameServerAt lock on this list itself while reading or rebuilding it.
	 */
	List<GameServer> filteredServers = new ArrayList<GameServer>(50);
	private ServerTableModel model;
	public ServerFilterTableModel(ServerTableModel wrappedModel) {
		this.model = wrappedModel;
	}
	public void filter(){
		// Reads the filter through the frame singleton, so calling this before the frame exists
		// constructs the frame.
		Filter filter = WswBFrame.getInstance().getFilter();
		synchronized (filteredServers) {
			filteredServers.clear();
			// This is the wrapped model's live list. Matches are appended in its iteration order,
			// so the filtered rows keep its sort order.
			List<GameServer> servers = model.getAllGameServers();
			for (GameServer server: servers)
				if (filter.isMatch(server))
					filteredServers.add(server);
		}
	}
	@Override
	public void addTableModelListener(TableModelListener l) {
		//Not to be implemented, GUI components paint us not the other way around
	}

	@Override
	public int getRowCount() {
		return filteredServers.size();
	}

	@Override
	public int getColumnCount() {
		return model.getColumnCount();
	}

	@Override
	public String getColumnName(int columnIndex) {
		return model.getColumnName(columnIndex);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return model.getColumnClass(columnIndex);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return model.isCellEditable(rowIndex, columnIndex);
	}

	@Override
	public synchronized Object getValueAt(int rowIndex, int columnIndex) {
		try{
			if (filteredServers.size() < 1 && columnIndex == 1)
				return Translator.translate("Please refresh the list");
			if (filteredServers.size() > 0)
				switch (columnIndex){
					case 0: return filteredServers.get(rowIndex).getInfo("ping");
					case 1: return StringColorParser.parseStringColor(filteredServers.get(rowIndex).getInfo("sv_hostname"));
					case 2: 
						// Only the part of "clients" before the first newline is shown. For
						// example, "3\n..." with sv_maxclients "16" gives "3 / 16". Without a
						// newline, indexOf returns -1, substring throws, and the catch leaves the
						// cell empty.
						String s = filteredServers.get(rowIndex).getInfo("clients");
						s = s.substring(0, s.indexOf("\n"));
						return s + " / " + filteredServers.get(rowIndex).getInfo("sv_maxclients");				
					case 3:	
						GameServer serveripport = filteredServers.get(rowIndex);
						return serveripport.getIp() + ":" + serveripport.getPort();
					case 4:	return filteredServers.get(rowIndex).getInfo("mapname");
				}
		} catch (Exception e) {
			//The list may change while Swing paints; such a cell is left empty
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
	/**
	 * The bounds check makes -1 (no selection) or an index left over from before a re-filter
	 * return null instead of throwing.
	 */
	public GameServer getGameServerAt(int selectedRow) {
		synchronized (filteredServers) {
			if (selectedRow < 0 || selectedRow >= filteredServers.size())
				return null;
			return filteredServers.get(selectedRow);
		}
	}
	/**
	 * Each add re-runs the filter over every server, so adding n servers one at a time costs about
	 * n²/2 match checks.
	 */
	public void add(GameServer server) {
		model.add(server);
		filter();
	}
	public void clear() {
		model.clear();
		filter();
	}

}

/*
 * A JTable of servers backed by a ServerFilterTableModel, with single-row selection. Ctrl+C and a
 * right-click popup copy the selected server's address to the system clipboard. As a
 * FilterListener, it re-filters its model when the filter panel changes, tries to keep the same
 * server selected, then asks the frame to refresh the detail panes. Methods cast getModel() to
 * ServerFilterTableModel, so the table must be built with that model type.
 */
package alx.wswbrowser.gui;

import alx.wswbrowser.server.GameServer;
import alx.wswbrowser.util.FilterListener;
import alx.wswbrowser.util.StringColorParser;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class ServerTable extends JTable implements ActionListener, FilterListener{
	private Clipboard clipboard; 
	public ServerTable(TableModel model){
		super(model);
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Ctrl+C is bound WHEN_FOCUSED with the action command "Copy", so the keystroke reaches
		// actionPerformed by the same path as the popup's copy item.
		KeyStroke copy = KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false);
		registerKeyboardAction(this, "Copy", copy, JComponent.WHEN_FOCUSED);
		clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		addMouseListener(Controller.getInstance());
		resize();
	}
	public ServerTable() {
		this(new ServerFilterTableModel(new ServerTableModel()));
	}
	public synchronized GameServer getSelectedServer(){
		return ((ServerFilterTableModel)getModel()).getGameServerAt(getSelectedRow());
	}
	/**
	 * Sets preferred widths for columns 0 to 4 (Ping, Name, Clients, Ip:Port, Map):
	 * 38+300+60+214+72 = 684 pixels in all. Any column beyond index 4 keeps its default width.
	 */
	public void resize(){
		for (int i = 0; i < getColumnCount(); i++){
			TableColumn column = getColumnModel().getColumn(i);
			if (i == 0)
				column.setPreferredWidth(38);
			if (i == 1)
				column.setPreferredWidth(300);
			if (i == 2)
				column.setPreferredWidth(60);
			if (i == 3)
				column.setPreferredWidth(214);
			if (i == 4)
				column.setPreferredWidth(72);
		}
	}
	public synchronized void add(GameServer server) {
		// Keep the current selection on the same server after adding
		GameServer selected = getSelectedServer();
		((ServerFilterTableModel)getModel()).add(server);
		// Adding re-sorts and re-filters the rows, so the previously selected server may now sit
		// on another row, and equals locates it there. If it no longer appears, the old row index
		// stays selected.
		if (selected != null){
			for (int i = 0; i < getModel().getRowCount(); i ++){
				if (selected.equals(((ServerFilterTableModel)getModel()).getGameServerAt(i))){
					getSelectionModel().setSelectionInterval(i, i);
					break;
				}
			}
		}
		resizeAndRepaint();
	}
	/**
	 * Clearing the selection first means selection listeners fire while the old rows still exist.
	 */
	public void clear() {
		getSelectionModel().clearSelection();
		((ServerFilterTableModel)getModel()).clear();
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Copy"))
			copyServerAddress(getSelectedRow(), false);
		else if (e.getActionCommand().equals("CopyDetails"))
			copyServerAddress(getSelectedRow(), true);
	}
	/**
	 * When advanced is set, the host name stripped of color codes is prefixed, giving "name -
	 * ip:port"; otherwise only "ip:port" is copied. row must point at a server: for -1, the lookup
	 * yields null and the getInfo or getIp call throws NullPointerException.
	 */
	public void copyServerAddress(int row, boolean advanced){
		clipboard = Toolkit.getDefaultToolkit().getSystemClipboard(); 
		StringBuffer buf = new StringBuffer();
		GameServer server = ((ServerFilterTableModel)getModel()).getGameServerAt(row);
		if (advanced){
			buf.append(StringColorParser.parseStringNonColor(server.getInfo("sv_hostname")));
			buf.append(" - ");
		}
		buf.append(server.getIp());
		buf.append(":");
		buf.append(server.getPort());
		StringSelection s = new StringSelection(buf.toString());
		clipboard.setContents(s, s);
	}
	/**
	 * Builds a new popup on each call and shows it at p in this table's coordinates. Both items
	 * route back to actionPerformed by their command strings.
	 */
	public void showRightClickMenu(Point p) {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem copy = new JMenuItem("Copy ip:port");
		copy.setActionCommand("Copy");
		copy.addActionListener(this);
		menu.add(copy);
		JMenuItem copyDetails = new JMenuItem("Copy details");
		copyDetails.setActionCommand("CopyDetails");
		copyDetails.addActionListener(this);
		menu.add(copyDetails);
		menu.show(this, (int) p.getX(), (int) p.getY());
		
	}
	/**
	 * Remembers the selected server, re-filters, and reselects that server if it is still listed.
	 * Otherwise it selects row 0, or clears the selection when no rows remain. For example,
	 * filtering out the selected server moves the selection to row 0, and updateAdvanced then
	 * shows that server in the detail panes.
	 */
	@Override
	public void filterChanged() {
		GameServer selected = getSelectedServer();
		((ServerFilterTableModel)getModel()).filter();
		boolean isStillSelected = false;
		if (selected != null){
			for (int i = 0; i < getModel().getRowCount(); i ++){
				if (selected.equals(((ServerFilterTableModel)getModel()).getGameServerAt(i))){
					getSelectionModel().setSelectionInterval(i, i);
					isStillSelected = true;
					break;
				}
			}
		}
		if (!isStillSelected){
			if (getModel().getRowCount() > 0)
				getSelectionModel().setSelectionInterval(0, 0);
			else
				clearSelection();
		}
		WswBFrame.getInstance().updateAdvanced();
		resizeAndRepaint();
		
	}
}

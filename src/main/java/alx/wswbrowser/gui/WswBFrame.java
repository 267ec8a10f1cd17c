/*
 * A lazily created singleton main window that arranges the server table, filter panel, banner,
 * menu bar, Fight/Refresh buttons and detail panes in a BorderLayout. Other classes reach it
 * through getInstance to read the current Filter or to call updateAdvanced, which hands the
 * table's selected server to both detail panes. Construction order matters: the table is created
 * before the filter panel because addFilter registers the table as a filter listener.
 */
package alx.wswbrowser.gui;

import alx.wswbrowser.Translator.Translator;
import alx.wswbrowser.server.GameServer;
import alx.wswbrowser.util.Filter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;

public class WswBFrame extends JFrame{
	private ServerTable sTable;
	private static Controller controller;
	private ClientInfo clientInfo;
	private FilterPanel filter;
	private ServerInfo serverInfo;
	/**
	 * In the shown code, this is assigned only inside the synchronized getInstance.
	 */
	public static WswBFrame INSTANCE;
	public static synchronized WswBFrame getInstance(){
		if (INSTANCE == null)
			INSTANCE = new WswBFrame();
		return INSTANCE;
	}
	private WswBFrame() {
		super(Translator.translate("wswBrowser - A Lightweight Server browser for Warsow.net"));
		addServerList();
		addFilter();
		addLogo();
		addMenuBar();
		addControlPanel();
		addAdvanced();
		// The Controller hears row-selection changes, which relies on sTable having been created
		// by addServerList above.
		sTable.getSelectionModel().addListSelectionListener(Controller.getInstance());
		// The frame becomes visible before its location and size are set, so it can appear briefly
		// at the default position and size.
		setVisible(true);
		setLocation(new Point(100, 100));
		setSize(new Dimension(800, 600));
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	}
	private void addAdvanced() {
		clientInfo = new ClientInfo();
		clientInfo.setPreferredSize(new Dimension(200, 0));
		serverInfo = new ServerInfo();
		serverInfo.setPreferredSize(new Dimension(200, 0));
		JSplitPane splitpane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, clientInfo, serverInfo);
		splitpane.setBackground(new Color(127, 87, 255));
		// A weight of 0.5 splits any extra height evenly between the client and server panes.
		splitpane.setResizeWeight(0.5);
		add(splitpane, BorderLayout.EAST);
	}
	private void addLogo(){
		JLabel label = new JLabel(new ImageIcon("lib/MainBanner.png"));
		add(label, BorderLayout.NORTH);
	}
	private void addFilter() {
		filter = new FilterPanel();
		filter.addFilterListener(sTable);
		add(filter, BorderLayout.WEST);
	}
	private void addServerList() {
		sTable = new ServerTable();
		JScrollPane pane = new JScrollPane(sTable);
		pane.setPreferredSize(new Dimension(600, 400));
		pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		add(pane, BorderLayout.CENTER);
	}
	private void addControlPanel(){
		JPanel panel = new JPanel();
		JButton fight = new JButton(Translator.translate("Fight!"));
		fight.setActionCommand("FIGHT");
		fight.addActionListener(Controller.getInstance());
		panel.add(fight);
		JButton refresh = new JButton(Translator.translate("Refresh Servers"));
		refresh.setActionCommand("REFRESH");
		refresh.addActionListener(Controller.getInstance());
		panel.add(refresh);
		add(panel, BorderLayout.SOUTH);
	}
	private void addMenuBar(){
		JMenuBar menu = new MenuBar(Controller.getInstance());
		setJMenuBar(menu);
	}
	public ServerTable getServerTable(){
		return sTable;
	}
	public void close() {
		System.exit(0);
	}
	/**
	 * With no row selected, getSelectedServer returns null and both panes receive null.
	 */
	public synchronized void updateAdvanced() {
		GameServer server = sTable.getSelectedServer();
		clientInfo.setServer(server);
		serverInfo.setServer(server);
		sTable.revalidate();
		sTable.repaint();
	}
	public Filter getFilter() {
		return filter.getFilter();
	}
}

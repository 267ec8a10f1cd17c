/*
 * An AWT scroll pane holding a labelled ADVServerTable. setServer, from ServerWatcher, forwards
 * the server to show to that table. The constructor that takes a server stores it and passes it on
 * only after setup, because setup must create the table first.
 */
package alx.wswbrowser.gui;

import alx.wswbrowser.Translator.Translator;
import alx.wswbrowser.server.GameServer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.ScrollPane;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ServerInfo extends ScrollPane implements ServerWatcher{
	private GameServer server;
	private ADVServerTable advanced;
	public ServerInfo(){
		setup();
	}
	public ServerInfo(GameServer server){
		this.server = server;
		setup();
		setServer(server);
	}
	private void setup() {
		JLabel serverinfo = new JLabel(Translator.translate("Advanced Information"));
		advanced = new ADVServerTable();
		JScrollPane scrollpanel = new JScrollPane(advanced);
		scrollpanel.setPreferredSize(new Dimension(200, 200));
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(100, 100));
		panel.setBackground(new Color(127, 87, 255));
		panel.add(serverinfo);
		panel.add(scrollpanel);
		add(panel);
	}
	@Override
	public void setServer(GameServer server) {
		advanced.setServer(server);
	}

}

/*
 * Implemented by panes that display one server's details; setServer receives the server to show.
 */
package alx.wswbrowser.gui;

import alx.wswbrowser.server.GameServer;

public interface ServerWatcher {
	public void setServer(GameServer server);
}

/*
 * Table showing one server's data rows. Each setServer call installs a fresh model, and the
 * no-argument constructor leaves the default empty model until then.
 */
package alx.wswbrowser.gui;

import alx.wswbrowser.server.GameServer;

import javax.swing.JTable;

public class ADVServerTable extends JTable implements ServerWatcher
{
  
  public ADVServerTable(GameServer watchedServer)
  {
    setServer(watchedServer);
  }
  
  public ADVServerTable()
  {
    
  }

  public void setServer(GameServer server)
  {
    setModel(new ADVServerTableModel(server));
  }
  
  
}

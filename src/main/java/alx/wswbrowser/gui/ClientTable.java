/*
 * Table of one server's clients. setServerClients swaps in a new model built from the list and
 * redraws the table.
 */
package alx.wswbrowser.gui;

import alx.wswbrowser.util.Client;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class ClientTable extends JTable
{

  public ClientTable(ArrayList<Client> clients)
  {
    super(new ClientTableModel(clients));
    resize();
  }
  
  public ClientTable()
  {
    resize();
  }
  
  public void setServerClients(ArrayList<Client> clients)
  {
    setModel(new ClientTableModel(clients));
    resizeAndRepaint();
  }

  /**
   * These widths are preferences, not fixed limits: 35, 100, 28 and 35 pixels for the first four
   * columns, while any further columns keep the default.
   */
  public void resize()
  {
    // set to fixed column sizes
    for(int i = 0; i < getColumnCount(); i++)
    {
      TableColumn column = getColumnModel().getColumn(i);
      if(i == 0)
        column.setPreferredWidth(35);
      
      if(i == 1)
        column.setPreferredWidth(100);

      if(i == 2)
        column.setPreferredWidth(28);

      if(i == 3)
        column.setPreferredWidth(35);
    }
  }
  
}

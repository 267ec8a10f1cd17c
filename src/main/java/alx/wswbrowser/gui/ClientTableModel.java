/*
 * Presents one server's players to a Swing table as a sorted copy, with one row per client holding
 * score, colour-parsed name, ping and team. The header keys go through Translator on each request,
 * so "score" shows as "Score" in English.
 */
package alx.wswbrowser.gui;

import alx.wswbrowser.Translator.Translator;
import alx.wswbrowser.util.Client;
import alx.wswbrowser.util.StringColorParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class ClientTableModel extends AbstractTableModel
{
  private List<Client> clients;
  private static final String[] columnNames = { "score", "playername", "Ping", "Team" };

  public ClientTableModel(List<Client> clients)
  {
    // Sorting a copy leaves the caller's list in its own order, and later changes to that list do
    // not reach the table.
    this.clients = new ArrayList<Client>(clients);
    Collections.sort(this.clients);   // highest score first
  }

  @Override
  public int getColumnCount()
  {
    return columnNames.length;
  }

  @Override
  public String getColumnName(int columnIndex)
  {
    return Translator.translate(columnNames[columnIndex]);
  }

  @Override
  public int getRowCount()
  {
    return clients.size();
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    Client client = clients.get(rowIndex);
    switch(columnIndex)
    {
      case 0: return client.getScore();
      case 1: return StringColorParser.parseStringColor(client.getName());
      case 2: return client.getPing();
      case 3: return client.getTeamName();
    }
    // A column index outside 0 to 3 gives null rather than an exception.
    return null;
  }

}

/*
 * Panel listing the players on one server: a label with the player count and a table of clients,
 * inside a scrolling container. setServer stores the server and reruns update, which parses the
 * server's clients info into Client objects and feeds both the label and the table. With no server
 * the list is empty and the label says none is selected.
 */
package alx.wswbrowser.gui;

import alx.wswbrowser.Translator.Translator;
import alx.wswbrowser.server.GameServer;
import alx.wswbrowser.util.Client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.ScrollPane;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ClientInfo extends ScrollPane implements ServerWatcher
{
  private GameServer server;

  private JLabel   playerCount;
  private ClientTable table;
  
  public ClientInfo()
  {
    setup();
  }
  
  public ClientInfo(GameServer server)
  {
    this.server = server;    
    // setup must run before update, because update writes to the label and table that setup
    // creates.
    setup();
    update();
  }
  
  public void setServer(GameServer server)   // implements ServerWatcher
  {
    this.server = server;
    update();
  }
  
  private void update()
  {
    ArrayList<Client> clients = getClients(server);
    setPlayerCount(clients.size());
    table.setServerClients(clients);
  }
  
  private void setPlayerCount(int clients)
  {
    if (server != null)
    {
      // Produces text such as Players 5 / 16 MaxClients, with the maximum read from the
      // sv_maxclients info and the words translated.
      playerCount.setText(
    		  Translator.translate("Players") + " " + clients + " / " +
          server.getInfo("sv_maxclients") + " " + Translator.translate("MaxClients"));
    } else
    {
      playerCount.setText(Translator.translate("No Server Selected"));
    }
  }
  
  private void setup()
  {
    playerCount = new JLabel(Translator.translate("No Server Selected"));
    table = new ClientTable();
    
    JScrollPane scrollpanel = new JScrollPane(table);
    scrollpanel.setPreferredSize(new Dimension(200, 200));
    JPanel panel = new JPanel();
    panel.setPreferredSize(new Dimension(100, 100));
    panel.setBackground(new Color(127, 87, 255));
    
    panel.add(playerCount);
    panel.add(scrollpanel);
    add(panel);
  }
  
  public static ArrayList<Client> getClients(GameServer server)
  {
    ArrayList<Client> clientList = new ArrayList<Client>();
    if (server == null)
      return clientList; // empty list, server was not selected

    String clientsInfo = server.getInfo("clients");
    // A lone zero line is treated as no clients, which skips the split below.
    if (clientsInfo.equals("0\n"))
      return clientList; // no clients listed

    String[] lines = clientsInfo.split("\n");
    for (int i = 0; i < lines.length; i++)
    {

      // only lines with exactly four fields describe a client; a quoted name may hold spaces
      String[] clientString = lines[i].split(" (?=([^\"]*\"[^\"]*\")*[^\"]*$)");
      if (clientString.length != 4)
        continue;

      Client client = new Client(clientString[2].replace('"', ' '),
          clientString[0], clientString[1], clientString[3]);      
      clientList.add(client);
    }

    return clientList;
  }    
  
}

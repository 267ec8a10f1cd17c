/*
 * Checks how ClientInfo.getClients reads the clients info value: a null server or a count of zero
 * gives no clients, and each later line gives one client, kept in line order.
 */
package alx.wswbrowser.gui;

import static org.junit.Assert.assertEquals;

import alx.wswbrowser.server.GameServer;
import alx.wswbrowser.util.Client;

import java.util.List;

import org.junit.Test;

public class ClientInfoTest
{
  @Test
  public void onlyPlayerLinesOfFourFieldsAreRead()
  {
    GameServer server = new GameServer("127.0.0.1", 27921);
    assertEquals(0, ClientInfo.getClients(null).size());
    server.putInfo("clients", "0\n");
    assertEquals(0, ClientInfo.getClients(server).size());

    // A quoted score, as in "9", still parses.
    server.putInfo("clients", "3\n5 48 \"^1Red\" 2\n7 12 \"two words\" 3\n\"9\" 30 \"Blue\" 3\n");
    List<Client> clients = ClientInfo.getClients(server);
    assertEquals("[[  ^1Red  score=5 ping=48 ], [  two words  score=7 ping=12 ], [  Blue  score=9 ping=30 ]]", clients.toString());
    assertEquals("Red", clients.get(0).getTeamName());
  }
}

/*
 * Marks an address as a master server and adds nothing to the ip and port it inherits.
 */
package alx.wswbrowser.server;

public class MasterServer extends AbstractServer {

    public MasterServer(String ip, int port) {
        super(ip, port);
    }
}

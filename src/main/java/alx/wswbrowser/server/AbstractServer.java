/*
 * Holds a server's ip text and port, both fixed at construction, with value equality on the pair.
 */
package alx.wswbrowser.server;

public abstract class AbstractServer {
   
   protected final String ip;
   
   protected final int port;

public AbstractServer(String ip, int port) {
    this.ip = ip;
    this.port = port;
}


public String getIp() {
    return ip;
}

public int getPort() {
    return port;
}

@Override
public String toString() {
    return new StringBuilder("[ ip: ").append(ip).append(" port: ").append(port).append(" ]").toString();
}

@Override
public boolean equals(Object obj) {
    // The check accepts any subclass, so a GameServer and a MasterServer with the same ip and port
    // compare equal.
    if(obj instanceof AbstractServer) {
        AbstractServer s = ((AbstractServer)obj);
        if(s.getIp().equals(this.getIp()) && s.getPort() == this.getPort()) {            
            return true;
        }
    }
    return false;
}

}

/*
 * Queries one game server over UDP and measures the round trip as ping. It splits the
 * backslash-separated reply into a GameServer and passes it to the Controller singleton.
 * ServerInformation creates one instance per address taken from a master reply and runs it on a
 * thread pool. equals compares address and port, so the refresh can drop duplicates before any
 * query is sent.
 */
package alx.wswbrowser.net;

import alx.wswbrowser.gui.Controller;
import alx.wswbrowser.server.GameServer;
import alx.wswbrowser.util.Properties;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

public class QueryThread implements Runnable{
	
	private enum ServerValues{
		mapname,g_gametype_name,dmflags,gamedate,gamename,sv_pps,sv_maxrate,protocol,sv_cheats,version,sv_maxclients,sv_skilllevel,sv_hostname,g_gametype,clients,b,sv_battleye
	}

    private static byte[] SERVER_BYTE = new byte[]{(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, 'g', 'e', 't', 'i','n', 'f', 'o', (byte) 0xff};
    /**
     * This is parsed once, when the class loads and before any query runs. A non-numeric value
     * makes class initialization fail.
     */
    private final static int timeout = Integer.parseInt(Properties.getInstance().getProperty("serverTimeout"));
    
    private byte[] ip;
    private int port;
    
    public QueryThread(byte[] ip, int port) {
        this.ip = ip;
        this.port = port;
    }    

    protected byte[] getIp() {
		return ip;
	}


	protected int getPort() {
		return port;
	}


	public void run() {
    	DatagramSocket socket = null;
    	InetAddress serverAddress = null;
        try {
            socket = new DatagramSocket();   
            socket.setSoTimeout(timeout);
            serverAddress = InetAddress.getByAddress(ip);
            
            DatagramPacket packet = new DatagramPacket(SERVER_BYTE, SERVER_BYTE.length, serverAddress, port);
            // Replies longer than 2800 bytes are cut off. Only packet2.getLength() bytes are read
            // below.
            byte[] incoming = new byte[2800];
            DatagramPacket packet2 = new DatagramPacket(incoming, incoming.length);

            // Ping is the wall-clock time from just before send to the return of receive, in
            // milliseconds.
            long currentTime = System.currentTimeMillis();
            socket.send(packet);
            socket.receive(packet2);
            long ping = System.currentTimeMillis() - currentTime;

            String string = "";
            // skip the 4 byte header
            for (int j = 4; j < packet2.getLength(); j++) {
                string += (char)incoming[j];
            }
            // The regex escapes a single backslash character. String.split drops trailing empty
            // strings. Element 0 is whatever came before the first backslash, and getServerData
            // ignores it.
            String[] exploded = string.split("\\\\");
            GameServer server = getServerData(exploded, ip, port, ping);
            Controller.getInstance().addServer(server);
            
        } catch(SocketTimeoutException ste) {
           
        } 
        catch (Exception e) {
            // Any other failure ends up here and is printed, including a reply with a key but no
            // value. No server is added in that case.
            e.printStackTrace();
        }
        finally {
            socket.close();
        }
        
    }
    
    /**
     * Builds a dotted address from the unsigned byte values. For example, a byte of -1 is written
     * as 255.
     */
    private static GameServer getServerData(String[] exploded, byte[] ip, int port, long ping) {
        String s = "";
        s += ServerInformation.getCorrectValue(ip[0]) + "." ;
        s += ServerInformation.getCorrectValue(ip[1]) + "." ;
        s += ServerInformation.getCorrectValue(ip[2]) + "." ;
        s += ServerInformation.getCorrectValue(ip[3]);
        GameServer server = new GameServer(s, port);
        
        // Ping is stored as text because GameServer keeps every value as a string, and compareTo
        // parses it back.
        server.putInfo("ping", String.valueOf(ping));
        
        // entries after the first one come as key/value pairs
        for (int i = 1; i < exploded.length; i++) {
            // The key is read with i++, and the loop's own i++ then steps to the next key. For
            // example, ["x","mapname","wdm1","clients","3"] gives mapname=wdm1 and then clients=3.
            // An odd number of fields after element 0 reads past the array.
            server.putInfo(exploded[i++], exploded[i]);
        }

        return server;
    }
    
    @Override
	public boolean equals(Object obj) {
		if(obj instanceof QueryThread) {
			QueryThread compare = (QueryThread) obj;
			// The ip arrays are compared by content, so two threads for the same address and port
			// are equal.
			if(this.getPort() == compare.getPort() && Arrays.equals(this.getIp(), compare.getIp())) {
				return true;
			}
			return false;
		}
		return false;
	}
}

/*
 * Sends one fixed UDP request to the master server at a given IPv4 address and keeps the raw reply
 * in a 512-byte buffer, which callers read through getReply once run has returned. A receive
 * timeout of one second is swallowed, which leaves the buffer as it was (all zeros if nothing
 * arrived). Any other failure is only printed.
 */
package alx.wswbrowser.net;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

public class MasterQueryThread implements Runnable{
    private static final int MASTER_SERVER_PORT = 27950;
    private static final byte[] QUERY_MASTER = new byte[] { (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, 'g', 'e', 't', 's', 'e', 'r', 'v', 'e', 'r', 's', ' ', 'W', 'a', 'r', 's', 'o',
            'w', ' ', '6', ' ', 'f', 'u', 'l', 'l', ' ', 'e', 'm', 'p', 't', 'y' };
    
    private byte[] incoming;
    private byte[] ip;
    
    public MasterQueryThread(byte[] ip) {
        // The buffer is fixed at 512 bytes, so a longer reply datagram is cut off by receive.
        incoming = new byte[512];
        this.ip = ip;
    }    

    public void run() {
        queryServer();
    }
    

    private final void queryServer() {
        try {
            InetAddress serverAddress = InetAddress.getByAddress(ip);
            DatagramSocket socket = new DatagramSocket();
            socket.setSoTimeout(1000);
            DatagramPacket packet = new DatagramPacket(QUERY_MASTER, QUERY_MASTER.length, serverAddress, MASTER_SERVER_PORT);
            socket.send(packet);

            DatagramPacket packet2 = new DatagramPacket(incoming, incoming.length);
            // This blocks for up to the one-second timeout set above. On timeout, control goes
            // straight to the empty catch.
            socket.receive(packet2);

            socket.close();
        } catch(SocketTimeoutException ste) {
            //ignore timeout
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns the buffer itself without the received length, so any bytes past the reply stay
     * zero.
     */
    public byte[] getReply() {
        return incoming;
    }
}

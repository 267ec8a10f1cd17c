/*
 * Runs a server-list refresh. For each master address in the table, it sends a request built from
 * the "protocol" property and decodes the reply into server ip/port entries. It turns each entry
 * into a QueryThread and submits all of them to a shared five-thread pool, where each queries its
 * server and reports to the Controller. A "masterServer" property, when set, replaces every table
 * address. getCorrectValue is shared with QueryThread for unsigned byte conversion.
 */
package alx.wswbrowser.net;

import alx.wswbrowser.util.Properties;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ServerInformation {

    private static final int MASTER_SERVER_PORT = 27950;
    public static final byte[] QUERY_MASTER = new byte[] { (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, 'g', 'e', 't', 's', 'e', 'r', 'v', 'e', 'r', 's', ' ', 'W', 'a', 'r', 's', 'o',
            'w', ' '};
    public static final byte[] QUERY_MASTER_END = new byte[] {' ', 'f', 'u', 'l', 'l', ' ', 'e', 'm', 'p', 't', 'y'};
    
    private static final byte[][] masterServersByte = new byte[][]{new byte[] {69, 59, -44, 88}};

    /**
     * At most five server queries run at once, and the rest wait in the pool's queue. The pool
     * lives as long as the class.
     */
    private final static ExecutorService threadPool = Executors.newFixedThreadPool(5);
    
    public static void refresh() {
    	List<QueryThread> threads = new ArrayList<QueryThread>();
    	for (int i = 0; i < masterServersByte.length; i++) {
            byte[] data = queryServer(masterServersByte[i]);
            
            // The first master's list is taken whole, so duplicates within it remain. Later
            // masters' entries are compared against everything gathered so far using
            // QueryThread.equals.
            if(i >= 1) {
            	List<QueryThread> newThreads = createQueryThreads(data);
            	
            	for(QueryThread thread : newThreads) {
            		boolean unique = true;
            		for(QueryThread compare : threads) {
            			if(thread.equals(compare)) {
            				unique = false;
            			}        			
            		}
            		if(unique) {
            			threads.add(thread);
            		}
            	}
            }
            else {
            	threads.addAll(createQueryThreads(data));
            }
		}

    	// Queries are submitted only after every master has answered or timed out. refresh returns
    	// without waiting for them.
    	for(QueryThread queryThread : threads) {
     	   threadPool.execute(queryThread);
    	}	
    }
    
    private static byte[] getMasterQuery() {
    	String protocol = Properties.getInstance().getProperty("protocol");
    	byte[] protocolBytes = new byte[protocol.length()];
    	// protocol digits as ASCII characters
    	for(int i = 0; i < protocolBytes.length; i++) {
    		// Adding 48 turns each digit into its ASCII character, so "15" becomes the bytes '1'
    		// and '5'. A non-digit character throws NumberFormatException.
    		protocolBytes[i] = (byte) (48 + Byte.parseByte(protocol.substring(i, i+1)));  		
    	}   	
		
    	// The request is the prefix, then the protocol digits, then the suffix, copied end to end.
    	byte[] query = new byte[QUERY_MASTER.length + protocolBytes.length + QUERY_MASTER_END.length];
    	    	
    	System.arraycopy(QUERY_MASTER, 0, query, 0, QUERY_MASTER.length);
    	System.arraycopy(protocolBytes, 0, query, QUERY_MASTER.length, protocolBytes.length);
    	System.arraycopy(QUERY_MASTER_END, 0, query, QUERY_MASTER.length + protocolBytes.length, QUERY_MASTER_END.length);
    	
    	return query;
    }
    
    private static List<QueryThread> createQueryThreads(byte[] data) {
    	List<QueryThread> threads = new ArrayList<QueryThread>();
    	// each entry: '\' followed by 4 ip bytes and a 2 byte big-endian port
    	for (int i = 0; i < data.length; i++) {
            // An entry needs the backslash plus six bytes, so it is taken only when index i+6
            // exists.
            if (data[i] == '\\' && i + 6 < data.length) {
                int start_index = i + 5;
                int port = 0;
                for (int j = start_index; j <= start_index + 1; j++) {
                    // Masking with 0xFF stops a negative byte from being sign-extended. The bytes
                    // 0x6D, 0x38 give 109*256+56 = 27960.
                    port = port << 8 | data[j] & 0xFF;
                }

                // Entries whose port is zero are skipped, but their bytes are still jumped over.
                if (port != 0) {
                	byte[] ip = new byte[4];
                	System.arraycopy(data, i + 1, ip, 0, 4);
                    QueryThread thread = new QueryThread(ip, port);
                    threads.add(thread);
                }
                // Together with the loop's i++, this moves past the whole seven-byte entry, so
                // address or port bytes equal to a backslash are not taken as a new entry.
                i += 6; // go on after this entry's bytes
            }
        }
    	return threads;
    }
    
    /**
     * Maps a signed byte to 0..255, so -1 gives 255 and 100 stays 100.
     */
    static int getCorrectValue(byte b) {
        if (b < 0) {
            return 256 + b;
        }

        return b;
    }

    
    /**
     * Returns the 2800-byte buffer whatever happens. After a timeout or error it is all zeros, so
     * createQueryThreads finds no entries. A set "masterServer" property is trimmed and resolved
     * by name instead of using bs.
     */
    private final static byte[] queryServer(byte[] bs) {
    	byte[] incoming = new byte[2800];
        try {
            String masterServer = Properties.getInstance().getProperty("masterServer");
            InetAddress serverAddress = masterServer == null ? InetAddress.getByAddress(bs) : InetAddress.getByName(masterServer.trim());
            DatagramSocket socket = new DatagramSocket();
            socket.setSoTimeout(1000);
            byte[] query = getMasterQuery();
            DatagramPacket packet = new DatagramPacket(query, query.length, serverAddress, MASTER_SERVER_PORT);
            socket.send(packet);

            DatagramPacket packet2 = new DatagramPacket(incoming, incoming.length);
            socket.receive(packet2);

            socket.close();
        } catch(SocketTimeoutException ste) {
            //ignore timeout
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return incoming;
    }
}

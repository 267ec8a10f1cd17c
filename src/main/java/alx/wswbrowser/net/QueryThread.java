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
    	DatagramSocket s = null;
    	InetAddress i = null;
        try {
            s = new DatagramSocket();   
            s.setSoTimeout(timeout);
            i = InetAddress.getByAddress(ip);
            
            DatagramPacket d = new DatagramPacket(SERVER_BYTE, SERVER_BYTE.length, i, port);
            byte[] b = new byte[2800];
            DatagramPacket d2 = new DatagramPacket(b, b.length);

            long currentTime = System.currentTimeMillis();
            s.send(d);
            s.receive(d2);
            long ping = System.currentTimeMillis() - currentTime;

            byte[] bs = d2.getData();
            String string = "";
            // skip the 4 byte header
            for (int j = 4; j < d2.getLength(); j++) {
                string += (char)bs[j];
            }
            String[] explodeded = string.split("\\\\");
            GameServer server = getServerData(explodeded, ip, port, ping);
            Controller.getInstance().addServer(server);
            
        } catch(SocketTimeoutException ste) {
           
        } 
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            s.close();
        }
        
    }
    
    private static GameServer getServerData(String[] explodeded, byte[] ipx, int portx, long ping) {
        String s = "";
        s += ServerInformation.getCorrectValue(ipx[0]) + "." ;
        s += ServerInformation.getCorrectValue(ipx[1]) + "." ;
        s += ServerInformation.getCorrectValue(ipx[2]) + "." ;
        s += ServerInformation.getCorrectValue(ipx[3]);
        GameServer server = new GameServer(s, portx);
        
        server.putInfo("ping", String.valueOf(ping));
        
        // entries after the first one come as key/value pairs
        for (int i = 1; i < explodeded.length; i++) {
            server.putInfo(explodeded[i++], explodeded[i]);
        }

        return server;
    }
    
    @Override
	public boolean equals(Object obj) {
		if(obj instanceof QueryThread) {
			QueryThread compare = (QueryThread) obj;
			if(this.getPort() == compare.getPort() && Arrays.equals(this.getIp(), compare.getIp())) {
				return true;
			}
			return false;
		}
		return false;
	}
}

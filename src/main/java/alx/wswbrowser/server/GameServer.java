/*
 * Holds what is known about one game server as a map of strings, seeded with its ip and port.
 * QueryThread fills it with ping and the reply's key/value fields. The constants name those keys
 * for readers. Servers order by ping.
 */
package alx.wswbrowser.server;

import alx.wswbrowser.util.Client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer extends AbstractServer implements Comparable {

	public static final String MAP_NAME = "mapname";
	public static final String GAME_TYPE_NAME = "g_gametype_name";
	public static final String DM_FLAGS = "dmflags";
	public static final String GAME_DATE = "gamedate";
	public static final String GAME_NAME = "gamename";
	public static final String PPS = "sv_pps";
	public static final String MAX_RATE = "sv_maxrate";
	public static final String PROTOCOL = "protocol";
	public static final String CHEATS = "sv_cheats";
	public static final String VERSION = "version";
	public static final String MAX_CLIENTS = "sv_maxclients";
	public static final String SKILL_LEVEL = "sv_skilllevel";
	public static final String HOST_NAME = "sv_hostname";
	public static final String CLIENTS = "clients";
	public static final String GAME_TYPE = "g_gametype";
	public static final String PING = "ping";
	public static final String BOTS = "b";
	public static final String BATTLEYE = "sv_battleye";
	
	private Map<String, String> info;
	
	public GameServer(String ip, int port) {
		super(ip, port);
		// putInfo overwrites, so a reply field named "ip" or "port" replaces the seeded value.
		info = new HashMap<String, String>(32);
		putInfo("ip", ip);
		putInfo("port", Integer.toString(port));
	}

	public void putInfo(String key, String value) {
		info.put(key, value);
	}
	
	/**
	 * Absent keys give "unknown", so callers need no null check for missing fields. A key stored
	 * with a null value still returns null.
	 */
	public String getInfo(String key) {
		if(!info.containsKey(key)) {
			return "unknown";
		}
		return info.get(key);
	}
	
	/**
	 * Returns the live map, so a caller's changes alter this server's data.
	 */
	public Map<String,String> getValues() {
		return info;
	}
	
	public List<Client> getClientList() {
		// A new empty list is returned on each call.
		List<Client> clients = new ArrayList<Client>();
		return clients;
	}


	/**
	 * Orders by ascending ping, parsed from text: 40 against 90 gives a negative result. A missing
	 * ping is "unknown", and its NumberFormatException is not caught.
	 */
	public int compareTo(Object o) {
		try {
			GameServer g = (GameServer) o;
			Integer i = new Integer(g.getInfo("ping"));
			Integer current = new Integer(getInfo("ping"));
			   
		    return current.compareTo(i);
		}
		catch(ClassCastException cce) {
			// Objects that are not a GameServer are reported as IllegalArgumentException.
			throw new IllegalArgumentException("Cant compare Clients to other Classes");
		}
	}
	
	 public static String getSkillLevelName(String skillNumber) {
	        // The placeholder "Skill..." is returned unchanged, in any letter case.
	        if(skillNumber.equalsIgnoreCase("Skill...")) {
	            return skillNumber;
	        }
	        try {
	            int i = Integer.valueOf(skillNumber);

	            switch(i) {
	                case 0: return "Easy"; 
	                case 1: return "Normal";
	                case 2: return "Hard";
	            }

	        }
	        catch(NumberFormatException nfe) {
	            return "?";
	        }

	        // Numbers other than 0, 1 and 2 reach here, so "5" gives "?".
	        return "?";
	    }
	 
}

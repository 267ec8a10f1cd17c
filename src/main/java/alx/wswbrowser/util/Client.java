/*
 * Holds one player's name, score, ping and team as strings taken from a server query. The
 * constructor strips double quotes from the score so that compareTo can parse it as an integer.
 * getTeamName turns the numeric team into a display label.
 */
package alx.wswbrowser.util;

public class Client implements Comparable {
    
    private final String name;
    private final String score;
    private final String ping;
    private final String team;
    
    public Client(String name, String score, String ping, String team) {
        this.name = name;
        // A quoted score such as "12" becomes 12, which compareTo needs for Integer parsing.
        this.score = score.replaceAll("\"", "");
        this.ping = ping;
        this.team = team;
    }
    
    public String getName() {
        return name;
    }
    
    public String getScore() {
        return score;
    }
    
    public String getPing() {
        return ping;
    }
    
    public String getTeam() {
        return team;
    }
    
    public String getTeamName() {
        // A non-numeric team throws NumberFormatException here, and numbers outside 0 to 5 fall
        // through to "?".
        int i = Integer.parseInt(team);
        
        switch (i) {
        case 0:
            return "Spec";
        case 1:
            return "Players";
        case 2:
            return "Red";
        case 3:
            return "Blue";
        case 4:
            return "Green";
        case 5:
            return "Yellow";
        }
        
        return "?";
    }
    
    @Override
    public String toString() {
        return "[ " + name + " score=" + score + " ping=" + ping + " ]";
    }
    
    public int compareTo(Object o) {
        try {
            Client c = (Client) o;
            // Compares the other client's score to this one, so sorting puts higher scores first:
            // if this is 5 and the other is 10, 10.compareTo(5) is 1 and this sorts after. A
            // non-numeric score throws NumberFormatException, which is not caught.
            Integer i = new Integer(c.getScore());
            Integer current = new Integer(getScore());
            return i.compareTo(current);
        } catch (ClassCastException cce) {
            throw new IllegalArgumentException("Cant compare Clients to other Classes");
        }
        
    }
}

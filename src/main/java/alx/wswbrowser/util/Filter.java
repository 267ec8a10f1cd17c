/*
 * Decides whether a game server passes the browser's filter settings. The checks run in order
 * against the server's info values, and the first one that fails rejects the server. A setting
 * equal to its placeholder label ("BattleEye...", "GameType...", "Skill...") or an empty player
 * string turns that check off. Any exception while reading or parsing info also counts as no
 * match.
 */
package alx.wswbrowser.util;

import alx.wswbrowser.server.GameServer;

public class Filter {
    private String battlEye;
    private boolean noFull;
    private boolean noEmpty;
    private boolean noBots;
    private String gametype;
    private String skillLevel;
    private String playerMatch;
    
    public Filter(String battlEye, boolean noFull, boolean noEmpty, boolean noBots, String gametype, String skillLevel, String playerMatch) {
        this.battlEye = battlEye;
        this.noFull = noFull;
        this.noEmpty = noEmpty;
        this.noBots = noBots;
        this.gametype = gametype;
        this.skillLevel = skillLevel;
        this.playerMatch = playerMatch;
    }
    
    public boolean isMatch(GameServer server) {
        try {
            //filter bots
            if (!server.getInfo("b").equals("unknown"))
                if (noBots && Integer.parseInt(server.getInfo("b")) == 1)
                    return false;
            
            //filter battleEye
            if (!this.battlEye.equalsIgnoreCase("BattleEye..."))
                if (this.battlEye.equalsIgnoreCase("BE only") && Integer.parseInt(server.getInfo("sv_battleye")) < 2)
                    return false;
                else if (this.battlEye.equalsIgnoreCase("BE opt/off") && Integer.parseInt(server.getInfo("sv_battleye")) == 2)
                    return false;
            
            //filter gametype
            if (!this.gametype.equalsIgnoreCase("GameType..."))
                if (!this.gametype.equalsIgnoreCase(server.getInfo("g_gametype")))
                    return false;
            
            //filter skill level
            String skill = GameServer.getSkillLevelName(server.getInfo("sv_skilllevel"));
            // Compares the skill name, not the raw sv_skilllevel value, so the setting must hold
            // the name that getSkillLevelName returns.
            if (!this.skillLevel.equalsIgnoreCase("Skill..."))
                if (!this.skillLevel.equalsIgnoreCase(skill))
                    return false;
            
            String clientlist = server.getInfo("clients");
            // The player count is the text before the first newline of the clients info; with no
            // newline indexOf gives -1, substring throws and the catch returns false.
            String numClients = clientlist.substring(0, clientlist.indexOf("\n")).trim();
            
            // Full means the count text equals sv_maxclients as strings, so "08" against "8" would
            // not count as full.
            if (this.noFull)
                if (numClients.equals(server.getInfo("sv_maxclients")))
                    return false;
            
            if (this.noEmpty)
                if (numClients.equals("0"))
                    return false;
            
            if (!this.playerMatch.equals("")) {
                // Color codes are stripped from both the whole client list and the search text,
                // then a case-insensitive substring test runs: "^1Bob" matches a listed "^4bob".
                // The count line is part of the searched text too.
                if (StringColorParser.parseStringNonColor(clientlist).toLowerCase().indexOf(StringColorParser.parseStringNonColor(this.playerMatch).toLowerCase()) == -1)
                    return false;
            }
            
            
            return true;
        } catch (Exception e) {
            // A NumberFormatException, a NullPointerException or a failed substring all end here
            // and reject the server.
            return false;
        }
    }
}

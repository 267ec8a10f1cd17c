/*
 * Checks which of four fixed servers a Filter keeps for each choice by calling isMatch on every
 * server and comparing the kept ones in their fixed order. Each server stands out in some way:
 * duel is full at 2 of 2 with two named players and BattlEye 2, bots has bots value 1, empty has
 * no players, and noBotsKey has no players and no bots key at all. The three dropdown choices use
 * their unselected texts except where a test picks a value.
 */
package alx.wswbrowser.util;

import static org.junit.Assert.assertEquals;

import alx.wswbrowser.server.GameServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FilterTest {
    /**
     * These are the texts of the unselected choices, which match any server.
     */
    private static final String ANY_BATTLEYE = "BattlEye...";
    private static final String ANY_TYPE = "GameType...";
    private static final String ANY_SKILL = "Skill...";

    private final GameServer duel = server(27921, "duel", "2", "0", "2", "2", "2\n12 45 \"^2Alex\" 1\n17 60 \"Nightowl\" 1\n");
    private final GameServer bots = server(27922, "dm", "0", "1", "0", "16", "1\n3 0 \"^8Bot_Sid\" 1\n");
    private final GameServer empty = server(27923, "ctf", "1", "0", "1", "12", "0\n");
    private final GameServer noBotsKey = server(27924, "tdm", "1", null, "1", "8", "0\n");
    private final List<GameServer> all = Arrays.asList(duel, bots, empty, noBotsKey);

    /**
     * A null bots value leaves the key out, to test a server that does not send it.
     */
    private static GameServer server(int port, String gametype, String skill, String bots, String battleye, String max, String clients) {
        GameServer server = new GameServer("127.0.0.1", port);
        server.putInfo(GameServer.GAME_TYPE, gametype);
        server.putInfo(GameServer.SKILL_LEVEL, skill);
        if (bots != null)
            server.putInfo(GameServer.BOTS, bots);
        server.putInfo(GameServer.BATTLEYE, battleye);
        server.putInfo(GameServer.MAX_CLIENTS, max);
        server.putInfo(GameServer.CLIENTS, clients);
        return server;
    }

    private List<GameServer> matches(Filter filter) {
        List<GameServer> matches = new ArrayList<GameServer>();
        for (GameServer server : all)
            if (filter.isMatch(server))
                matches.add(server);
        return matches;
    }

    @Test
    public void botsFullAndEmptyServersAreLeftOutWhenTicked() {
        assertEquals(all, matches(new Filter(ANY_BATTLEYE, false, false, false, ANY_TYPE, ANY_SKILL, "")));
        // The fourth flag drops only the server whose bots value is 1; a missing key counts as no
        // bots.
        assertEquals(Arrays.asList(duel, empty, noBotsKey), matches(new Filter(ANY_BATTLEYE, false, false, true, ANY_TYPE, ANY_SKILL, "")));
        // The first flag drops the full duel server at 2 of 2; the second drops both servers with
        // zero clients.
        assertEquals(Arrays.asList(bots, empty, noBotsKey), matches(new Filter(ANY_BATTLEYE, true, false, false, ANY_TYPE, ANY_SKILL, "")));
        assertEquals(Arrays.asList(duel, bots), matches(new Filter(ANY_BATTLEYE, false, true, false, ANY_TYPE, ANY_SKILL, "")));
    }

    @Test
    public void gameTypeSkillAndBattlEyeMustMatch() {
        assertEquals(Arrays.asList(empty), matches(new Filter(ANY_BATTLEYE, false, false, false, "CTF", ANY_SKILL, "")));
        // Skill Normal keeps the two servers with skill level 1; BE only keeps BattlEye 2, and BE
        // opt/off keeps 0 and 1.
        assertEquals(Arrays.asList(empty, noBotsKey), matches(new Filter(ANY_BATTLEYE, false, false, false, ANY_TYPE, "Normal", "")));
        assertEquals(Arrays.asList(duel), matches(new Filter("BE only", false, false, false, ANY_TYPE, ANY_SKILL, "")));
        assertEquals(Arrays.asList(bots, empty, noBotsKey), matches(new Filter("BE opt/off", false, false, false, ANY_TYPE, ANY_SKILL, "")));
    }

    @Test
    public void playerNameMatchesWithoutColourCodesOrCase() {
        // Colour codes are ignored on both sides and so is case: ^3ALEX finds ^2Alex, while a name
        // no server has matches nothing.
        assertEquals(Arrays.asList(duel), matches(new Filter(ANY_BATTLEYE, false, false, false, ANY_TYPE, ANY_SKILL, "^3ALEX")));
        assertEquals(Arrays.asList(), matches(new Filter(ANY_BATTLEYE, false, false, false, ANY_TYPE, ANY_SKILL, "Walker")));
    }
}

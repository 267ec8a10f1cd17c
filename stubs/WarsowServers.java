/*
 * Stand-in for the Warsow master server and the game servers it lists, so that wswBrowser can
 * refresh on this machine. It is not Warsow: it answers only the two queries wswBrowser sends.
 *
 *   java stubs/WarsowServers.java <servers file>
 *
 * As the master, on UDP 127.0.0.1:27950, it answers "getservers Warsow <protocol> full empty" with
 * the address of each game server whose protocol is the one asked. As each game server, on its own
 * UDP port of 127.0.0.1, it answers "getinfo" with its info keys and its players, after its reply delay.
 * The servers file holds one block a game server (stubs/servers.txt is an example):
 *   server <port> <reply delay in ms>
 *   <info key> <value>
 *   player <score> <ping> <name> <team>
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class WarsowServers {
    private static final int MASTER_SERVER_PORT = 27950;
    private static final byte[] HEADER = { (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff };

    private static class GameServer {
        int port;
        int delay;
        Map<String, String> info = new LinkedHashMap<String, String>();
        List<String> players = new ArrayList<String>();
    }

    public static void main(String[] args) throws Exception {
        List<GameServer> servers = read(Path.of(args[0]));
        InetAddress localhost = InetAddress.getLoopbackAddress();
        DatagramSocket master = new DatagramSocket(MASTER_SERVER_PORT, localhost);
        for (GameServer server : servers) {
            DatagramSocket socket = new DatagramSocket(server.port, localhost);
            new Thread(() -> serve(socket, server.delay, query -> query.startsWith("getinfo") ? info(server) : null)).start();
        }
        System.out.println("ready: master on 127.0.0.1:" + MASTER_SERVER_PORT + ", " + servers.size() + " game servers");
        serve(master, 0, query -> query.startsWith("getservers") ? serverList(servers, query.split(" ")[2]) : null);
    }

    private static List<GameServer> read(Path file) throws IOException {
        List<GameServer> servers = new ArrayList<GameServer>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            String[] keyAndValue = line.split(" ", 2);
            String value = keyAndValue.length > 1 ? keyAndValue[1].trim() : "";
            if (keyAndValue[0].equals("server")) {
                GameServer server = new GameServer();
                server.port = Integer.parseInt(value.split(" +")[0]);
                server.delay = Integer.parseInt(value.split(" +")[1]);
                servers.add(server);
            } else if (keyAndValue[0].equals("player")) {
                String[] p = value.split(" +");
                servers.get(servers.size() - 1).players.add(p[0] + " " + p[1] + " \"" + p[2] + "\" " + p[3] + "\n");
            } else {
                servers.get(servers.size() - 1).info.put(keyAndValue[0], value);
            }
        }
        return servers;
    }

    // getserversResponse, then '\' + 4 ip bytes + 2 port bytes (big-endian) a server, then '\EOT'
    private static byte[] serverList(List<GameServer> servers, String protocol) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(HEADER);
        out.writeBytes("getserversResponse".getBytes(StandardCharsets.ISO_8859_1));
        for (GameServer server : servers) {
            if (!protocol.equals(server.info.get("protocol")))
                continue;
            out.write('\\');
            out.writeBytes(InetAddress.getLoopbackAddress().getAddress());
            out.write(server.port >> 8);
            out.write(server.port & 0xff);
        }
        out.writeBytes("\\EOT".getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }

    // infoResponse, '\key\value' for each key, then '\clients\N' and one line a player
    private static byte[] info(GameServer server) {
        StringBuilder reply = new StringBuilder("infoResponse\n");
        for (Map.Entry<String, String> entry : server.info.entrySet())
            reply.append('\\').append(entry.getKey()).append('\\').append(entry.getValue());
        reply.append("\\clients\\").append(server.players.size()).append('\n');
        for (String player : server.players)
            reply.append(player);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(HEADER);
        out.writeBytes(reply.toString().getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }

    // answers each datagram that starts with the 4 byte header, after the delay
    private static void serve(DatagramSocket socket, int delay, Function<String, byte[]> answer) {
        byte[] buffer = new byte[1400];
        while (true) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                if (packet.getLength() < HEADER.length || packet.getData()[0] != HEADER[0])
                    continue;
                byte[] reply = answer.apply(new String(packet.getData(), HEADER.length, packet.getLength() - HEADER.length, StandardCharsets.ISO_8859_1));
                if (reply == null)
                    continue;
                Thread.sleep(delay);
                socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

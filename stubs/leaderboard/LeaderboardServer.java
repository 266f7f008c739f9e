package leaderboard;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the game's leaderboard server, which is not rebuilt: on this machine's loopback it
 * takes the form POST of a finished level on any path, keeps and prints its fields, and answers "OK".
 * Start: java stubs/leaderboard/LeaderboardServer.java [port]
 */
public class LeaderboardServer
{
    public final BlockingQueue<Map<String, String>> m_received = new LinkedBlockingQueue<>();
    private final HttpServer m_server;

    public LeaderboardServer(int port) throws IOException
    {
        m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        m_server.createContext("/", exchange -> {
            Map<String, String> fields = new LinkedHashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&"))
            {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2)
                    fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + fields);
            m_received.add(fields);
            byte[] reply = "OK".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(reply);
            }
        });
        m_server.start();
    }

    public int getPort()
    {
        return m_server.getAddress().getPort();
    }

    public void stop()
    {
        m_server.stop(0);
    }

    public static void main(String[] args) throws IOException
    {
        LeaderboardServer server = new LeaderboardServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Leaderboard stand-in at http://127.0.0.1:" + server.getPort() + "/tapme_leaderboard_all.php");
    }
}

package counter;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the counter web service behind ICounter, with the counters kept in memory.
 * Start: java stubs/counter/CounterService.java [port], port 8080 unless one is given.
 */
public class CounterService {

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public static HttpServer start(int port) throws IOException {
        Map<String, Long> counters = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/Counter/", exchange -> {
            // PUT /Counter/{id}/Increment/{n} adds n to counter id and answers it; GET /Counter/{id} answers it in a list.
            String[] path = exchange.getRequestURI().getPath().split("/");
            String answer = path.length == 5
                    ? json(path[2], counters.merge(path[2], Long.parseLong(path[4]), Long::sum))
                    : "[" + json(path[2], counters.getOrDefault(path[2], 0L)) + "]";
            byte[] body = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String json(String counterId, long counterValue) {
        return "{\"counter_id\":\"" + counterId + "\",\"counter_value\":" + counterValue + "}";
    }
}

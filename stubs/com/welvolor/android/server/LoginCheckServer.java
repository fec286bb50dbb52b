/* Stand-in for the SDK's login check server (a sign-in service, not rebuilt). */
package com.welvolor.android.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * POST /user/yuedong/check on 127.0.0.1 at a free port: status 1 when platformName is yuedongcm and
 * uid, sessionId and brAppId are given, else status 0.
 */
public class LoginCheckServer {
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/user/yuedong/check", LoginCheckServer::check);
        server.start();
        return server;
    }

    private static void check(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && !keyValue[1].isEmpty()) {
                form.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        boolean valid = "POST".equals(exchange.getRequestMethod()) && "yuedongcm".equals(form.get("platformName"))
                && form.containsKey("uid") && form.containsKey("sessionId") && form.containsKey("brAppId");
        byte[] reply = (valid ? "{\"status\":1,\"msg\":\"ok\"}"
                : "{\"status\":0,\"msg\":\"POST platformName yuedongcm, uid, sessionId and brAppId\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}

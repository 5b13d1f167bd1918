package com.ralrobex.spaceplus.setting;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A fake of the app's server for the tests, on 127.0.0.1 at the port of the app's base URL
 * (server_base_url): each path answers the JSON put for it, other paths 404.
 */
final class LocalAppServer implements AutoCloseable {

    static final int PORT = 8765;

    final Map<String, String> replies = new ConcurrentHashMap<>();
    final Map<String, String> queries = new ConcurrentHashMap<>();
    private final ServerSocket socket;

    LocalAppServer() throws Exception {
        ServerSocket s = null;
        long giveUp = System.currentTimeMillis() + 15000;
        while (s == null) {
            try {
                s = new ServerSocket();
                s.setReuseAddress(true);
                s.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT));
            } catch (BindException e) {
                // another test run holds the port for a moment
                s.close();
                s = null;
                if (System.currentTimeMillis() > giveUp) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
        socket = s;
        Thread thread = new Thread(this::serve, "local-app-server");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                String target = in.readLine().split(" ")[1];
                String line;
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                    // headers are not needed
                }
                int q = target.indexOf('?');
                String path = q < 0 ? target : target.substring(0, q);
                queries.put(path, q < 0 ? "" : target.substring(q + 1));
                String body = replies.get(path);
                byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
                OutputStream out = client.getOutputStream();
                out.write(((body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
                        + "\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
                out.flush();
            } catch (IOException | RuntimeException e) {
                // closed, or a request that is not HTTP
            }
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}

/*
 * Stand-in for the app's own server, which can't be had: a small HTTP server on this machine, at
 * the address of the app's server_base_url setting, serving the app's endpoints from the files it
 * holds (stubs/appserver/, on the class path as appserver/). Started by the run command (RunApp)
 * and by the tests that need it; the app itself only knows the address.
 *
 * GET answers, each {"code":"0","data":...} unless the file is served as it is:
 *   cloudconfig, update, recommend     the file NAME.json as it is
 *   adconfig (GET or POST)             the ad SDK's config (its initUrl): adconfig.json as it is
 *   recommend/cards?pageName=P         the cards that recommend/cards.json lists under P
 *   festival?templateId=T              the campaign that festival.json holds under T ("1" otherwise)
 *   privacy?lang=L                     the address of privacy/L.html, or of privacy/en.html
 *   residual?pkg=P                     the folders that residual.txt gives to package P
 *   dbupdate                           the data files of dbupdate.json with their download address
 *   data/NAME                          that data file as a SQLite database, built from data/NAME.txt
 *   any other path                     the file of that path (NAME.json when it has no extension)
 * POST feedback keeps the posted text. "{base}" in a served text stands for the server's address.
 */
package appserver;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppServerStandIn implements Closeable {

    private final String base;
    private final File overrides;
    private final ServerSocket socket;
    private final Map<String, String> lastQueries = new ConcurrentHashMap<>();
    private final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Serves at baseUrl (http://host:port/); files in overrides, when not null, are served in
     * place of the held ones of the same name. Waits up to 15 s for the port to be free.
     */
    public static AppServerStandIn start(String baseUrl, File overrides) throws IOException, InterruptedException {
        return new AppServerStandIn(baseUrl, overrides);
    }

    private AppServerStandIn(String baseUrl, File overrides) throws IOException, InterruptedException {
        this.base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        this.overrides = overrides;
        URI uri = URI.create(base);
        long giveUp = System.currentTimeMillis() + 15000;
        ServerSocket s;
        while (true) {
            s = new ServerSocket();
            s.setReuseAddress(true);
            try {
                s.bind(new InetSocketAddress(InetAddress.getByName(uri.getHost()), uri.getPort()));
                break;
            } catch (BindException e) {
                s.close();
                if (System.currentTimeMillis() > giveUp) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
        socket = s;
        Thread thread = new Thread(this::serve, "app-server-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /** The query of the last request to path ("/cloudconfig"), or null when none came. */
    public String lastQuery(String path) {
        return lastQueries.get(path);
    }

    /** The texts posted to feedback, oldest first. */
    public List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException | RuntimeException e) {
                // closed, or a request that is not HTTP
            }
        }
    }

    private void answer(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        String[] request = readLine(in).split(" ");
        int length = 0;
        for (String header; !(header = readLine(in)).isEmpty(); ) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        byte[] body = new byte[length];
        for (int read = 0, n; read < length && (n = in.read(body, read, length - read)) > 0; ) {
            read += n;
        }
        String target = request[1];
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        String query = q < 0 ? "" : target.substring(q + 1);
        lastQueries.put(path, query);
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] reply;
        String type = "application/json";
        if ("POST".equals(request[0]) && "/feedback".equals(path)) {
            feedback.add(new String(body, StandardCharsets.UTF_8));
            reply = ok(new JsonObject());
        } else if ("/recommend/cards".equals(path)) {
            JsonObject data = new JsonObject();
            data.add("resultPageCardsList", member(json("recommend/cards.json"), params.get("pageName"), new JsonArray()));
            reply = ok(data);
        } else if ("/festival".equals(path)) {
            String id = params.containsKey("templateId") ? params.get("templateId") : "1";
            reply = ok(member(json("festival.json"), id, null));
        } else if ("/privacy".equals(path)) {
            String lang = params.get("lang");
            String page = lang != null && read("privacy/" + lang + ".html") != null ? lang : "en";
            reply = ok(new Gson().toJsonTree(base + "privacy/" + page + ".html"));
        } else if ("/residual".equals(path)) {
            reply = ok(new Gson().toJsonTree(residualFolders(params.get("pkg"))));
        } else if ("/dbupdate".equals(path)) {
            JsonArray files = json("dbupdate.json").getAsJsonArray();
            for (JsonElement file : files) {
                JsonObject entry = file.getAsJsonObject();
                entry.addProperty("url", base + "data/" + entry.remove("file").getAsString());
            }
            reply = ok(files);
        } else if (path.startsWith("/data/")) {
            reply = database(path.substring(6));
            type = "application/octet-stream";
        } else {
            String name = path.substring(1);
            if (name.lastIndexOf('.') <= name.lastIndexOf('/')) {
                name = name + ".json";
            }
            reply = read(name);
            type = name.endsWith(".html") ? "text/html" : name.endsWith(".json") ? type : "application/octet-stream";
            if (reply != null && !type.equals("application/octet-stream")) {
                reply = new String(reply, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            }
        }
        OutputStream out = client.getOutputStream();
        out.write(((reply == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
                + "\r\nContent-Type: " + type + "\r\nContent-Length: " + (reply == null ? 0 : reply.length)
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        if (reply != null) {
            out.write(reply);
        }
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private byte[] ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", data == null ? "1" : "0");
        if (data != null) {
            reply.add("data", data);
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JsonElement member(JsonElement object, String key, JsonElement otherwise) {
        JsonElement value = key == null ? null : object.getAsJsonObject().get(key);
        return value == null ? otherwise : value;
    }

    private JsonElement json(String name) throws IOException {
        byte[] bytes = read(name);
        String text = bytes == null ? "{}" : new String(bytes, StandardCharsets.UTF_8).replace("{base}", base);
        return JsonParser.parseString(text);
    }

    /** The folders that residual.txt (lines "package TAB folder") gives to pkg. */
    private List<String> residualFolders(String pkg) throws IOException {
        List<String> folders = new ArrayList<>();
        byte[] bytes = read("residual.txt");
        if (bytes != null && pkg != null) {
            for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
                String[] fields = line.trim().split("\t");
                if (fields.length == 2 && fields[0].equals(pkg)) {
                    folders.add(fields[1]);
                }
            }
        }
        return folders;
    }

    /**
     * The data file name as a SQLite database: data/NAME.txt holds the table's name and columns on
     * its first line ("table TAB column TAB ..."), then one row a line.
     */
    private byte[] database(String name) throws IOException {
        byte[] source = read("data/" + name + ".txt");
        if (source == null) {
            return null;
        }
        File file = File.createTempFile("appserver", ".db");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try (BufferedReader lines = new BufferedReader(new InputStreamReader(
                new java.io.ByteArrayInputStream(source), StandardCharsets.UTF_8))) {
            String[] head = lines.readLine().split("\t");
            StringBuilder create = new StringBuilder("create table " + head[0] + " (_id integer primary key autoincrement");
            for (int i = 1; i < head.length; i++) {
                create.append(", ").append(head[i]).append(" text");
            }
            db.execSQL(create.append(")").toString());
            for (String line; (line = lines.readLine()) != null; ) {
                String[] fields = line.split("\t");
                ContentValues row = new ContentValues();
                for (int i = 1; i < head.length && i <= fields.length; i++) {
                    row.put(head[i], fields[i - 1]);
                }
                db.insert(head[0], null, row);
            }
        } finally {
            db.close();
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        file.delete();
        return bytes;
    }

    /** The bytes of a held file (the overrides first), or null. */
    private byte[] read(String name) throws IOException {
        if (overrides != null && new File(overrides, name).isFile()) {
            return Files.readAllBytes(new File(overrides, name).toPath());
        }
        InputStream in = AppServerStandIn.class.getClassLoader().getResourceAsStream("appserver/" + name);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}

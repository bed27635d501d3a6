// Stand-in for the school's API server (app.example and scan-api.example can't be reached here): login.ashx,
// list.ashx and scan.ashx on 127.0.0.1, with accounts and signed students kept in memory. Each `sign` is
// decrypted and each reply encrypted with DesUtil and the app's key. Point the app at it with the JVM's proxy
// settings: http.proxyHost=127.0.0.1 and http.proxyPort=port().
package example.app;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.ixsalor.xsc.Model.Error;
import com.ixsalor.xsc.util.DesUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiServer {
    public static final int PAGE_SIZE = 10;

    private final String key;
    private final HttpServer server;
    private final Map<String, String[]> accounts = new HashMap<>();
    private final Map<String, List<JsonObject>> signed = new HashMap<>();

    public ApiServer(String key) throws IOException {
        this.key = key;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/app/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // password: as LoginActivity sends it
    public synchronized void addAccount(String username, String password, String uid, String school) {
        accounts.put(username, new String[]{password, uid, school});
        signed.putIfAbsent(uid, new ArrayList<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try {
            String query = exchange.getRequestURI().getRawQuery();
            JsonObject request = JsonParser.parseString(
                    DesUtil.decrypt(key, query.substring(query.indexOf("sign=") + 5))).getAsJsonObject();
            String path = exchange.getRequestURI().getPath();
            Object reply = path.endsWith("/login.ashx") ? login(request)
                    : path.endsWith("/list.ashx") ? list(request)
                    : signIn(request.get("uid").getAsString(), request.get("str").getAsString());
            body = DesUtil.encrypt(key, new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
        } catch (RuntimeException e) {
            body = new byte[0];
            exchange.sendResponseHeaders(400, -1);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Object login(JsonObject request) {
        String[] account = accounts.get(request.get("username").getAsString());
        if (account == null || !account[0].equals(request.get("password").getAsString())) {
            return error("login_error", "password", "Wrong user name or password");
        }
        Map<String, String> user = new LinkedHashMap<>();
        user.put("uid", account[1]);
        user.put("name", account[2]);
        user.put("number", String.valueOf(signed.get(account[1]).size()));
        return user;
    }

    private synchronized Object list(JsonObject request) {
        List<JsonObject> students = signed.getOrDefault(request.get("uid").getAsString(), new ArrayList<>());
        int from = Math.min(students.size(), Integer.parseInt(request.get("page").getAsString()) * PAGE_SIZE);
        int to = Math.min(students.size(), from + PAGE_SIZE);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("is_end", to == students.size() ? "1" : "0");
        page.put("student", new ArrayList<>(students.subList(from, to)));
        return page;
    }

    // what scan.ashx answers: scanned is a student as {"name","gender","school"}, signed in under uid
    public synchronized Object signIn(String uid, String scanned) {
        JsonObject student = new JsonObject();
        try {
            JsonObject fields = JsonParser.parseString(scanned).getAsJsonObject();
            for (String field : new String[]{"name", "gender", "school"}) {
                student.addProperty(field, fields.get(field).getAsString());
            }
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            return error("json_param_error", "str", "Not a student's QR code");
        }
        List<JsonObject> students = signed.get(uid);
        if (students.contains(student)) {
            return error("enroll_error", "str", student.get("name").getAsString() + " has signed in already");
        }
        students.add(student);
        Map<String, String> scan = new LinkedHashMap<>();
        scan.put("number", String.valueOf(students.size()));
        return scan;
    }

    private static Error error(String type, String param, String message) {
        Error error = new Error();
        error.setType(type);
        error.setParam(param);
        error.setMessage(message);
        return error;
    }
}

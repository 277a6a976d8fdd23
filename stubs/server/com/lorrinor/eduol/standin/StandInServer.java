/*
 * Stand-in for the app's backend, which can't be had here. A loopback HTTP server: it decrypts the
 * request maps that CommonEncryptionUtils builds (AES data, key wrapped with this server's RSA key),
 * answers each path from the JSON files in stubs/data, and keeps what the app posts where
 * the stubs/data/_state*.json files say so. The JSESSIONID cookie counts as a parameter, so an
 * answer can depend on the logged-in user.
 */
package com.lorrinor.eduol.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {

    /** The settings that point the app at this server. */
    public static final String BASE_URL_PROPERTY = "eduol.api.base";
    public static final String PUBLIC_KEY_PROPERTY = "eduol.rsa.public";

    private static StandInServer running;

    private final File dataDir;
    private final KeyPair keys;
    private final JsonObject stateRoutes;
    /** Collections of posted records, by name (see the _state*.json files). */
    private final Map<String, JsonArray> store = new HashMap<>();
    /** Every request, newest last: path and decrypted parameters. */
    private final List<Map<String, String>> requests = new ArrayList<>();
    private final HttpServer http;

    private StandInServer(File dataDir) throws Exception {
        this.dataDir = dataDir;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        stateRoutes = new JsonObject();
        File[] routeFiles = dataDir.listFiles((d, n) -> n.startsWith("_state") && n.endsWith(".json"));
        for (File routes : routeFiles == null ? new File[0] : routeFiles) {
            read(routes).getAsJsonObject().entrySet().forEach(e -> stateRoutes.add(e.getKey(), e.getValue()));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server once per JVM and sets the app's settings to it. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                File data = new File(System.getProperty("eduol.standin.data", "stubs/data"));
                running = new StandInServer(data.getAbsoluteFile());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(BASE_URL_PROPERTY, running.baseUrl());
            // the hosts that raw OkHttp uploads go to (feedback, score screenshots)
            for (String host : new String[] {"eduol.feedback.base", "eduol.upload.base"}) {
                System.setProperty(host, running.baseUrl());
            }
            System.setProperty(PUBLIC_KEY_PROPERTY,
                    Base64.getEncoder().encodeToString(running.keys.getPublic().getEncoded()));
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Forgets what was posted and requested. */
    public synchronized void reset() {
        store.clear();
        requests.clear();
    }

    /** The parameters of the newest request to a path ending with the suffix, or null. */
    public synchronized Map<String, String> lastRequest(String pathSuffix) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).get("_path").endsWith(pathSuffix)) {
                return requests.get(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        int status = 200;
        try {
            Map<String, String> params = parameters(exchange);
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("\\.do$", "");
            params.put("_path", path);
            synchronized (this) {
                requests.add(params);
                answer = answer(path, params);
            }
            if (answer == null) {
                status = 404;
                answer = "{}".getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        // An empty answer is sent as "Content-Length: 0", not as an empty chunked body.
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * The answer is the data file of the path; a file named "path@key=value.json" is preferred
     * when the request has that parameter value (variants are tried in name order). A path in a
     * _state*.json file first saves, updates or removes records, or lists them ("into": a dotted
     * path; "seed": the collection starts as that list of the data file; "match": only records
     * whose fields equal the request's values of these parameters).
     */
    private byte[] answer(String path, Map<String, String> params) throws IOException {
        JsonObject route = stateRoutes.has(path) ? stateRoutes.getAsJsonObject(path) : null;
        if (route != null && route.has("aes") && params.containsKey(route.get("aes").getAsString())) {
            decryptField(route.get("aes").getAsString(), route.get("key").getAsString(), params);
        }
        if (route != null && route.has("save")) {
            JsonObject record = new JsonObject();
            params.forEach((k, v) -> { if (!k.startsWith("_")) record.addProperty(k, v); });
            store.computeIfAbsent(route.get("save").getAsString(), k -> new JsonArray()).add(record);
        }
        if (route != null && (route.has("update") || route.has("remove"))) {
            change(route, params);
        }
        File file = dataFile(path, params);
        if (route != null && route.has("list")) {
            JsonObject result = file != null ? read(file).getAsJsonObject() : new JsonObject();
            String into = route.has("into") ? route.get("into").getAsString() : "data";
            JsonArray list = array(result, into);
            if (route.has("seed")) {
                // a seeded collection is the whole list
                list = new JsonArray();
                list.addAll(collection(route.get("list").getAsString()));
            } else {
                list.addAll(store.getOrDefault(route.get("list").getAsString(), new JsonArray()));
            }
            if (route.has("match")) {
                list = matching(list, route.getAsJsonArray("match"), params);
            }
            JsonObject parent = result;
            String[] keys = into.split("\\.");
            for (int i = 0; i < keys.length - 1; i++) {
                if (!(parent.get(keys[i]) instanceof JsonObject)) {
                    parent.add(keys[i], new JsonObject());
                }
                parent = parent.getAsJsonObject(keys[i]);
            }
            parent.add(keys[keys.length - 1], list);
            return new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        return file == null ? null : Files.readAllBytes(file.toPath());
    }

    /**
     * A route {"update": "collection", "key": "param=field"} sets the posted parameters (and the
     * route's "set" fields) on the records whose field equals the parameter (one of its
     * comma-separated values); {"remove": ..., "key": ...} removes those records.
     */
    private void change(JsonObject route, Map<String, String> params) {
        String[] key = route.get("key").getAsString().split("=", 2);
        String field = key.length > 1 ? key[1] : key[0];
        List<String> values = Arrays.asList(params.getOrDefault(key[0], "").split(","));
        JsonArray records = collection(route.get(route.has("update") ? "update" : "remove").getAsString());
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject record = records.get(i).getAsJsonObject();
            if (!record.has(field) || !values.contains(record.get(field).getAsString())) {
                continue;
            }
            if (route.has("remove")) {
                records.remove(i);
                continue;
            }
            params.forEach((k, v) -> { if (!k.startsWith("_") && !k.equals(key[0]) && !k.equals("JSESSIONID")) record.addProperty(k, v); });
            if (route.has("set")) {
                route.getAsJsonObject("set").entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
            }
        }
    }

    /**
     * A collection's records; one named by a list route with "seed" starts (after each reset) as
     * the array at that route's "into" in its plain data file.
     */
    private JsonArray collection(String name) {
        return store.computeIfAbsent(name, n -> {
            JsonArray seed = new JsonArray();
            stateRoutes.entrySet().forEach(e -> {
                JsonObject r = e.getValue().getAsJsonObject();
                File file = new File(dataDir, e.getKey() + ".json");
                if (r.has("seed") && r.has("list") && n.equals(r.get("list").getAsString()) && file.exists()) {
                    try {
                        seed.addAll(array(read(file).getAsJsonObject(), r.has("into") ? r.get("into").getAsString() : "data"));
                    } catch (IOException ex) {
                        throw new IllegalStateException(ex);
                    }
                }
            });
            return seed;
        });
    }

    /** The array at a dotted path ("data.rows") in an answer, or a new one. */
    private static JsonArray array(JsonObject answer, String path) {
        JsonElement at = answer;
        for (String key : path.split("\\.")) {
            at = at != null && at.isJsonObject() ? at.getAsJsonObject().get(key) : null;
        }
        return at != null && at.isJsonArray() ? at.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** The records whose fields equal the request's values of the named parameters it carries. */
    private static JsonArray matching(JsonArray records, JsonArray names, Map<String, String> params) {
        JsonArray kept = new JsonArray();
        for (JsonElement record : records) {
            boolean match = true;
            for (JsonElement name : names) {
                String value = params.get(name.getAsString());
                JsonElement field = record.getAsJsonObject().get(name.getAsString());
                match &= value == null || field != null && value.equals(field.getAsString());
            }
            if (match) {
                kept.add(record);
            }
        }
        return kept;
    }

    private File dataFile(String path, Map<String, String> params) {
        File plain = new File(dataDir, path + ".json");
        File dir = plain.getParentFile();
        String name = plain.getName().replaceAll("\\.json$", "");
        File[] variants = dir.listFiles((d, n) -> n.startsWith(name + "@") && n.endsWith(".json"));
        if (variants != null) {
            Arrays.sort(variants);
            for (File variant : variants) {
                String condition = variant.getName().substring(name.length() + 1, variant.getName().length() - 5);
                String[] kv = condition.split("=", 2);
                if (kv.length == 2 && kv[1].equals(params.get(kv[0]))) {
                    return variant;
                }
            }
        }
        return plain.exists() ? plain : null;
    }

    private Map<String, String> parameters(HttpExchange exchange) throws Exception {
        Map<String, String> raw = new LinkedHashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), raw);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), raw);
        }
        Map<String, String> params = new LinkedHashMap<>(raw);
        if (raw.containsKey("data") && raw.containsKey("sk")) {
            // a query sent unencoded (@QueryMap(encoded = true)) turns Base64's '+' into spaces
            params.putAll(decrypt(raw.get("data").replace(' ', '+'), raw.get("sk").replace(' ', '+')));
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null && cookie.startsWith("JSESSIONID=")) {
            params.putIfAbsent("JSESSIONID", cookie.substring("JSESSIONID=".length()));
        }
        return params;
    }

    /**
     * A route with {"aes": "param", "key": "..."} decrypts that parameter (AES/ECB, Base64, as the
     * app's AESUtil encodes captcha answers); a JSON object's fields become "param.field" parameters.
     * A value that does not decrypt adds nothing.
     */
    private static void decryptField(String name, String key, Map<String, String> params) {
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            String json = new String(aes.doFinal(Base64.getMimeDecoder().decode(params.get(name))), StandardCharsets.UTF_8);
            JsonElement value = JsonParser.parseString(json);
            if (value.isJsonObject()) {
                value.getAsJsonObject().entrySet().forEach(e -> params.put(name + "." + e.getKey(), e.getValue().getAsString()));
            }
        } catch (Exception e) {
            // not an answer encrypted with this key
        }
    }

    private Map<String, String> decrypt(String data, String sk) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] aesKey = rsa.doFinal(Base64.getMimeDecoder().decode(sk));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"),
                new IvParameterSpec("0010010000100100".getBytes(StandardCharsets.UTF_8)));
        String json = new String(aes.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        return params;
    }

    private static void decodeForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static JsonElement read(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}

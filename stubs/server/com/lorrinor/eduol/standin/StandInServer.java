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
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
     * when the request has that parameter value. A path in a _state*.json file first saves or lists records,
     * or, with {"drop": "collection", "by": "param"}, leaves out the objects whose "id" a saved record's
     * param named (a comma-separated list).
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
        File file = dataFile(path, params);
        if (route != null && route.has("drop") && file != null) {
            Set<String> gone = new HashSet<>();
            for (JsonElement record : store.getOrDefault(route.get("drop").getAsString(), new JsonArray())) {
                JsonElement ids = record.getAsJsonObject().get(route.get("by").getAsString());
                gone.addAll(Arrays.asList(ids == null ? new String[0] : ids.getAsString().split(",")));
            }
            JsonElement result = read(file);
            drop(result, gone);
            return new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        if (route != null && route.has("list")) {
            JsonObject result = file != null ? read(file).getAsJsonObject() : new JsonObject();
            JsonArray saved = store.getOrDefault(route.get("list").getAsString(), new JsonArray());
            String into = route.has("into") ? route.get("into").getAsString() : "data";
            JsonArray list = result.has(into) && result.get(into).isJsonArray()
                    ? result.getAsJsonArray(into) : new JsonArray();
            list.addAll(saved);
            result.add(into, list);
            return new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        return file == null ? null : Files.readAllBytes(file.toPath());
    }

    /** Removes, at any depth, the array elements that are objects with an "id" in the set. */
    private static void drop(JsonElement element, Set<String> ids) {
        if (element.isJsonArray()) {
            for (Iterator<JsonElement> it = element.getAsJsonArray().iterator(); it.hasNext(); ) {
                JsonElement item = it.next();
                if (item.isJsonObject() && item.getAsJsonObject().has("id")
                        && ids.contains(item.getAsJsonObject().get("id").getAsString())) {
                    it.remove();
                } else {
                    drop(item, ids);
                }
            }
        } else if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(e -> drop(e.getValue(), ids));
        }
    }

    private File dataFile(String path, Map<String, String> params) {
        File plain = new File(dataDir, path + ".json");
        File dir = plain.getParentFile();
        String name = plain.getName().replaceAll("\\.json$", "");
        File[] variants = dir.listFiles((d, n) -> n.startsWith(name + "@") && n.endsWith(".json"));
        if (variants != null) {
            java.util.Arrays.sort(variants);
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
        } else if (type != null && type.startsWith("multipart/form-data")) {
            decodeMultipart(new String(body, StandardCharsets.UTF_8), type.replaceAll(".*boundary=", ""), raw);
        }
        Map<String, String> params = new LinkedHashMap<>(raw);
        if (raw.containsKey("data") && raw.containsKey("sk")) {
            params.putAll(decrypt(raw.get("data"), raw.get("sk")));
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

    /** The text parts of a multipart/form-data body (as Retrofit's @PartMap sends them), by name. */
    private static void decodeMultipart(String body, String boundary, Map<String, String> into) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split > 0 && name.find() && name.start() < split) {
                into.put(name.group(1), part.substring(split + 4).replaceAll("\r\n$", ""));
            }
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

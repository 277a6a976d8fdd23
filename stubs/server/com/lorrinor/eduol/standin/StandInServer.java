/*
 * Stand-in for the app's backend, which can't be had here. A loopback HTTP server: it decrypts the
 * request maps that CommonEncryptionUtils builds (AES data, key wrapped with this server's RSA key),
 * answers each path from the JSON files in stubs/data, and keeps what the app posts where
 * the stubs/data/_state*.json files say so. The JSESSIONID cookie counts as a parameter, so an
 * answer can depend on the logged-in user. "{{server}}" in an answer becomes this server's address,
 * and any other file under stubs/data (a video, a document) is served as it is, honouring Range.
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
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {

    /** The settings that point the app at this server. */
    public static final String BASE_URL_PROPERTY = "eduol.api.base";
    public static final String PUBLIC_KEY_PROPERTY = "eduol.rsa.public";
    /** The live-class service (MainConsts) and the video host the face check cuts clips from. */
    public static final String LIVE_BASE_PROPERTY = "eduol.live.base";
    public static final String VIDEO_BASE_PROPERTY = "eduol.video.base";

    private static StandInServer running;

    private final File dataDir;
    private final KeyPair keys;
    private final JsonObject stateRoutes;
    /** Collections of posted records, by name (see the _state*.json files). */
    private final Map<String, JsonArray> store = new HashMap<>();
    /** Bytes per second at which files are sent; 0 means as fast as the connection goes. */
    private volatile int fileRate;
    /** Answers a test set for this test only, by path (without .do): they replace the data file. */
    private final Map<String, String> answers = new HashMap<>();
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
        // A slow file must not hold up the other requests.
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in");
            thread.setDaemon(true);
            return thread;
        }));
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
            System.setProperty(LIVE_BASE_PROPERTY, running.baseUrl());
            System.setProperty(VIDEO_BASE_PROPERTY, running.baseUrl().replaceAll("/$", ""));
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

    /** Request parameters that carry the others rather than a field's value. */
    private static final List<String> TRANSPORT = List.of("data", "sk", "JSESSIONID");
    /** The last number that "save" gave a record. */
    private int lastId = 9000;

    /** Forgets what was posted and requested and the answers tests set; files go at full speed again. */
    public synchronized void reset() {
        store.clear();
        lastId = 9000;
        requests.clear();
        fileRate = 0;
        answers.clear();
    }

    /** Sends files at this many bytes per second, as a slow network would (0: no limit). */
    public void setFileRate(int bytesPerSecond) {
        fileRate = bytesPerSecond;
    }

    /** Answers the path (e.g. "gxplatform/front/gx/getGxVersion") with this JSON until reset(). */
    public synchronized void answer(String path, String json) {
        answers.put(path, json);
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
        File file = new File(dataDir, exchange.getRequestURI().getPath());
        if (file.isFile() && !file.getName().endsWith(".json")
                && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
            synchronized (this) {
                requests.add(new LinkedHashMap<>(Map.of("_path", exchange.getRequestURI().getPath().substring(1))));
            }
            sendFile(exchange, file);
            return;
        }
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
            answer = new String(answer, StandardCharsets.UTF_8)
                    .replace("{{server}}", baseUrl().replaceAll("/$", "")).getBytes(StandardCharsets.UTF_8);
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

    /** Sends a file whole, or from the offset of a "Range: bytes=N-" header (206), at the file rate. */
    private void sendFile(HttpExchange exchange, File file) throws IOException {
        long length = file.length();
        long from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] bounds = range.substring(6).split("-", -1);
            from = Long.parseLong(bounds[0]);
            long to = bounds[1].isEmpty() ? length - 1 : Math.min(Long.parseLong(bounds[1]), length - 1);
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + length);
            length = to + 1;
        }
        exchange.getResponseHeaders().add("Content-Type", file.getName().endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
        exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().add("ETag", "\"" + file.length() + "-" + file.lastModified() + "\"");
        exchange.sendResponseHeaders(range == null ? 200 : 206, length - from);
        try (InputStream in = Files.newInputStream(file.toPath()); OutputStream out = exchange.getResponseBody()) {
            in.skip(from);
            byte[] buffer = new byte[4096];
            for (long left = length - from; left > 0; ) {
                int rate = fileRate;
                int n = in.read(buffer, 0, (int) Math.min(left, rate > 0 ? Math.min(buffer.length, rate / 10 + 1) : buffer.length));
                out.write(buffer, 0, n);
                out.flush();
                left -= n;
                if (rate > 0) {
                    Thread.sleep(1000L * n / rate);
                }
            }
        } catch (IOException | InterruptedException e) {
            // the client went away (a paused download)
        }
    }

    /**
     * The answer is the data file of the path; a file named "path@key=value.json" is preferred
     * when the request has that parameter value (variants are tried in name order). A path in a
     * _state*.json file first changes a collection of records, then answers from it:
     * "save" appends the posted parameters (or, with "from", that field of the answer), numbering
     * the field named by "id" when it is missing; "update" merges the posted fields and "set"
     * into the records whose field "match" equals the parameter "by" (default: the same name; or one
     * of its comma-separated values); "delete" removes them; "list" puts the records into the
     * answer's array "into" (after the file's own items, or in place of them with "seed": the
     * collection then starts as those items), keeping those whose fields equal the parameters that
     * "where" maps to them (a parameter equal to "all" keeps every record; one may list values
     * "a,b"; a field "items.field" keeps the matching items of the record's array "items"); "find"
     * puts the newest record that "match" (or "where") selects at "into" ("seed": the collection
     * starts as the file's items there), joined with "join"/"on" to the object of another
     * collection that the record names; "count" adds the number of records to the number at
     * "into". "into" is a dotted path ("data.rows"). "with" adds fixed fields to a saved
     * record; a route "path@key=value" is preferred when the request has that value. A route
     * {"drop": "collection", "by": "param"} leaves out, at any depth, the objects whose "id" a saved
     * record's param named (a comma-separated list).
     */
    private byte[] answer(String path, Map<String, String> params) throws IOException {
        if (answers.containsKey(path)) {
            return answers.get(path).getBytes(StandardCharsets.UTF_8);
        }
        JsonObject route = route(path, params);
        if (route != null && route.has("aes") && params.containsKey(route.get("aes").getAsString())) {
            decryptField(route.get("aes").getAsString(), route.get("key").getAsString(), params);
        }
        File file = dataFile(path, params);
        if (route == null) {
            return file == null ? null : Files.readAllBytes(file.toPath());
        }
        if (route.has("drop") && file != null) {
            Set<String> gone = new HashSet<>();
            for (JsonElement record : collection(route.get("drop").getAsString())) {
                JsonElement ids = record.getAsJsonObject().get(route.get("by").getAsString());
                gone.addAll(Arrays.asList(ids == null ? new String[0] : ids.getAsString().split(",")));
            }
            JsonElement result = read(file);
            drop(result, gone);
            return new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        boolean answered = route.has("list") || route.has("find") || route.has("count");
        JsonObject result = file != null && (answered || route.has("from")) ? read(file).getAsJsonObject() : new JsonObject();
        JsonObject posted = new JsonObject();
        params.forEach((k, v) -> { if (!k.startsWith("_")) posted.addProperty(k, v); });
        String into = route.has("into") ? route.get("into").getAsString() : "data";
        JsonObject parent = parent(result, into);
        String key = leaf(into);
        if (route.has("find") && route.has("seed")) {
            parent.remove(key);
        }
        if (route.has("save")) {
            JsonObject record = route.has("from") ? result.getAsJsonObject(route.get("from").getAsString()).deepCopy() : posted;
            if (route.has("with")) {
                route.getAsJsonObject("with").entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
            }
            if (route.has("id") && !record.has(route.get("id").getAsString())) {
                record.addProperty(route.get("id").getAsString(), ++lastId);
            }
            collection(route.get("save").getAsString()).add(record);
        }
        for (String change : new String[] {"update", "delete", "find"}) {
            if (route.has(change)) {
                JsonArray records = collection(route.get(change).getAsString());
                for (int i = records.size() - 1; i >= 0; i--) {
                    JsonObject record = records.get(i).getAsJsonObject();
                    if (change.equals("find")) {
                        JsonObject found = joined(route, route.has("match") ? (matches(route, record, params) ? record : null)
                                : kept(route, record, params));
                        if (found != null) {
                            parent.add(key, found);
                            break;
                        }
                        continue;
                    }
                    if (!matches(route, record, params)) {
                        continue;
                    }
                    if (change.equals("delete")) {
                        records.remove(i);
                    } else {
                        posted.entrySet().stream().filter(e -> !TRANSPORT.contains(e.getKey()))
                                .forEach(e -> record.add(e.getKey(), e.getValue()));
                        if (route.has("set")) {
                            route.getAsJsonObject("set").entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
                        }
                    }
                }
            }
        }
        if (route.has("list")) {
            JsonArray list = parent.has(key) && parent.get(key).isJsonArray() && !route.has("seed")
                    ? parent.getAsJsonArray(key) : new JsonArray();
            for (JsonElement record : collection(route.get("list").getAsString())) {
                JsonObject kept = kept(route, record.getAsJsonObject(), params);
                if (kept != null) {
                    list.add(kept);
                }
            }
            parent.add(key, list);
        }
        if (route.has("count")) {
            int saved = collection(route.get("count").getAsString()).size();
            parent.addProperty(key, (parent.has(key) ? parent.get(key).getAsInt() : 0) + saved);
        }
        if (answered) {
            return new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        return file == null ? null : Files.readAllBytes(file.toPath());
    }

    /** The state route of a path; "path@key=value" is preferred when the request has that value. */
    private JsonObject route(String path, Map<String, String> params) {
        List<String> keys = new ArrayList<>(stateRoutes.keySet());
        keys.sort(null);
        for (String key : keys) {
            String[] kv = key.startsWith(path + "@") ? key.substring(path.length() + 1).split("=", 2) : new String[0];
            if (kv.length == 2 && kv[1].equals(params.get(kv[0]))) {
                return stateRoutes.getAsJsonObject(key);
            }
        }
        return stateRoutes.has(path) ? stateRoutes.getAsJsonObject(path) : null;
    }

    /**
     * The record if its fields equal the parameters that the route's "where" maps to them (a
     * parameter may list comma-separated values; a missing one, or one equal to "all", keeps every
     * record), else null. A field "items.field" keeps, in a copy, the items of the record's array
     * "items" whose field is one of the values, and the record only if some are left.
     */
    private static JsonObject kept(JsonObject route, JsonObject record, Map<String, String> params) {
        for (Map.Entry<String, JsonElement> where : route.has("where") ? route.getAsJsonObject("where").entrySet() : new JsonObject().entrySet()) {
            String value = params.get(where.getKey());
            if (value == null || value.equals(route.has("all") ? route.get("all").getAsString() : null)) {
                continue;
            }
            List<String> values = Arrays.asList(value.split(","));
            String[] field = where.getValue().getAsString().split("\\.", 2);
            if (field.length == 2 && record.get(field[0]) instanceof JsonArray) {
                JsonArray items = new JsonArray();
                record.getAsJsonArray(field[0]).forEach(item -> { if (holds(item.getAsJsonObject(), field[1], values)) items.add(item); });
                if (items.size() == 0) {
                    return null;
                }
                record = record.deepCopy();
                record.add(field[0], items);
            } else if (!holds(record, where.getValue().getAsString(), values)) {
                return null;
            }
        }
        return record;
    }

    private static boolean holds(JsonObject record, String field, List<String> values) {
        JsonElement own = record.get(field);
        return own != null && own.isJsonPrimitive() && values.contains(own.getAsString());
    }

    /**
     * A found record joined, for a route {"join": "collection", "on": "field"}, with the object of
     * that collection whose "id" is the record's field (at any depth) and the objects holding it:
     * their plain fields, outermost first, then the record's own. Null when there is none.
     */
    private JsonObject joined(JsonObject route, JsonObject record) throws IOException {
        if (record == null || !route.has("join")) {
            return record;
        }
        JsonElement on = record.get(route.get("on").getAsString());
        List<JsonObject> holders = new ArrayList<>();
        if (on == null || !holders(collection(route.get("join").getAsString()), on.getAsString(), holders)) {
            return null;
        }
        JsonObject joined = new JsonObject();
        holders.forEach(holder -> holder.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive())
                .forEach(e -> joined.add(e.getKey(), e.getValue())));
        record.entrySet().forEach(e -> joined.add(e.getKey(), e.getValue()));
        return joined;
    }

    /** Collects the objects, outermost first, down to the one whose "id" is the value; false if none. */
    private static boolean holders(JsonElement element, String id, List<JsonObject> holders) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                if (holders(item, id, holders)) {
                    return true;
                }
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            holders.add(object);
            if (object.has("id") && object.get("id").isJsonPrimitive() && id.equals(object.get("id").getAsString())) {
                return true;
            }
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                if (holders(e.getValue(), id, holders)) {
                    return true;
                }
            }
            holders.remove(holders.size() - 1);
        }
        return false;
    }

    private static boolean matches(JsonObject route, JsonObject record, Map<String, String> params) {
        String field = route.get("match").getAsString();
        String value = params.get(route.has("by") ? route.get("by").getAsString() : field);
        return value != null && record.has(field) && Arrays.asList(value.split(",")).contains(record.get(field).getAsString());
    }

    /** The object holding the last key of a dotted path ("data.rows"), made where missing. */
    private static JsonObject parent(JsonObject answer, String path) {
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(answer.get(keys[i]) instanceof JsonObject)) {
                answer.add(keys[i], new JsonObject());
            }
            answer = answer.getAsJsonObject(keys[i]);
        }
        return answer;
    }

    /** The last key of a dotted path. */
    private static String leaf(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    /**
     * A collection by name. One that a "seed" list or find route fills starts as that route's file items.
     */
    private JsonArray collection(String name) throws IOException {
        if (!store.containsKey(name)) {
            JsonArray records = new JsonArray();
            for (Map.Entry<String, JsonElement> e : stateRoutes.entrySet()) {
                JsonObject route = e.getValue().getAsJsonObject();
                File file = new File(dataDir, e.getKey() + ".json");
                JsonElement filled = route.has("list") ? route.get("list") : route.get("find");
                if (route.has("seed") && filled != null && name.equals(filled.getAsString()) && file.exists()) {
                    String into = route.has("into") ? route.get("into").getAsString() : "data";
                    JsonElement items = parent(read(file).getAsJsonObject(), into).get(leaf(into));
                    records.addAll(items.getAsJsonArray());
                }
            }
            store.put(name, records);
        }
        return store.get(name);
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
        } else if (type != null && type.startsWith("multipart/form-data")) {
            decodeMultipart(new String(body, StandardCharsets.UTF_8), type.replaceAll(".*boundary=", ""), raw);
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

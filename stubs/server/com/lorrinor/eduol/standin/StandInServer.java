/*
 * Stand-in for the app's backend, which can't be had here. A loopback HTTP server: it decrypts the
 * request maps that CommonEncryptionUtils builds (AES data, key wrapped with this server's RSA key),
 * answers each path from the JSON files in stubs/data, and keeps what the app posts where
 * the stubs/data/_state*.json files say so. The JSESSIONID cookie counts as a parameter, so an
 * answer can depend on the logged-in user. "{{server}}" in an answer becomes this server's address,
 * "{{today}}", "{{today+N}}" and "{{today-N}}" the date (yyyy-MM-dd) that many days from the day it is
 * answered, and "{{upload}}" the address of the file the request uploaded (each uploaded file is kept
 * in a folder of this run and served from there). Any other file under stubs/data (a video, a
 * document) is served as it is, honouring Range.
 */
package com.lorrinor.eduol.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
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
    /** The files uploaded in this run, served under /uploads/. */
    private final File uploads;
    private int uploaded;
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
        uploads = Files.createTempDirectory("stand-in-uploads").toFile();
        uploads.deleteOnExit();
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
        String uri = exchange.getRequestURI().getPath();
        File root = uri.startsWith("/uploads/") ? uploads : dataDir;
        File file = new File(root, root == uploads ? uri.substring("/uploads/".length()) : uri);
        if (file.isFile() && (root == uploads || !file.getName().endsWith(".json"))
                && file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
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
            answer = today(new String(answer, StandardCharsets.UTF_8)
                    .replace("{{server}}", baseUrl().replaceAll("/$", ""))
                    .replace("{{upload}}", params.getOrDefault("_upload", ""))).getBytes(StandardCharsets.UTF_8);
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
     * _state*.json file (a route; "path@key=value" is preferred when the request has that value)
     * first changes a collection of records, then answers from it. Its keys:
     * <ul>
     * <li>"save": appends the posted parameters to the collection (or to each of a list of them);
     * "with" adds fixed fields, "id" numbers that field when it is missing; with "from" the record is
     * that dotted part of the answer once listed and totalled (its "id" numbered there too), kept
     * with the request's JSESSIONID. Then "pick" {"field": ["param",
     * ...]} sets the record's field to the objects of the "labels" path's answers whose "id" its
     * params name: those of one param's comma-separated ids, or with several params one list per
     * item of the object each names ("param:N" takes the N-th ":"-separated part of each item, as
     * in "from:to" pairs); "copy" {"field": "path"} sets field to the total (as "total" gives
     * it) of the record's values at that dotted path (a picked object's name, the numbered id, a
     * looked-up "student.stuName"); "clock" {"field": "param"} sets field to the param's seconds as
     * HH:mm:ss; "percent" {"field": ["part", "whole"]} sets field to the whole percent, at most 100,
     * that the part's seconds are of the whole's (a time such as "32:10" or "1:02:03" counts as seconds).
     * <li>"update" / "delete": merge the posted fields and "set" into, or remove, the records whose
     * field "match" (or one of several listed) equals the parameter "by" (default: the same name;
     * or one of its comma-separated values; where the request has none, the answer file's own field),
     * or without "match" those that "where" keeps (as "list" does); with "at", the posted fields and
     * "set" make a new object at that field of the record; an update gives the "others" fields to
     * the records that don't match; "rename" {"param": "field"} stores a posted parameter (of a save
     * too) under another field; when none is selected, "none" refuses as for "find".
     * <li>"list": puts the records at the answer's array "into" (after the file's own items, or in
     * place of them with "seed": true, the collection then starting as those items; "seed": "path"
     * starts it as the items at "into" of that path's file and variants), keeping those whose fields
     * hold the parameters that "where" maps to them (one of a parameter's comma-separated values; a
     * parameter equal to "all" keeps every record; "items.field" keeps only the matching items of
     * the record's array "items"). "sort" {"by": param, "fields": {value: field}, "ascending": param}
     * orders them by the field that the first parameter's value names; "total" {"field": "path"}
     * puts the sum of the kept records' field at that dotted path (text is joined with ",").
     * <li>"find": puts the newest record that "match" (or "where") selects at "into" (an empty
     * "into" merges its fields into the answer; "seed": true starts the collection as the file's
     * items there), joined with "join"/"on" to the object of another collection that the record
     * names; when none matches, "none" fields replace the answer's own and "into" is dropped.
     * <li>"each" {"at": path, "find": collection, "where", "join"/"on", "set": {field: recordField}}:
     * gives each object at the dotted path "at" of the answer (through arrays) the "set" fields of the
     * newest record that "where" keeps (after the join), where a parameter "item.p" holds the
     * object's values at its path p; an object that selects none keeps its own. "seed": path starts
     * the collection as a route's does. The stored records stay as they are.
     * <li>"count": adds the number of records that "where" keeps to the number at "into" ("into" is
     * a dotted path, "data.rows"; default "data"); with "per" {"field": {"value": "path"}} each
     * record counts at the path that its field's value names instead.
     * <li>"grade": marks the answers posted in that parameter against the questions that the
     * "questions" paths serve (see grade()).
     * <li>"drop" {"drop": collection, "by": param}: leaves out, at any depth, the objects whose "id"
     * a saved record's param named (a comma-separated list). "mark" {"mark": collection, "by": field,
     * "add": count, "set": {...}}: counts once more in "add", and gives the "set" fields, each object
     * whose "id" a saved record's field names.
     * <li>Parameters read first: "aes" decrypts one (see decryptField); "label" {"field": ["param",
     * ...]} with "labels": path sets "field" to the joined names of the items of path's answers whose
     * "id" the listed parameters name (a region's text); "json": param reads a JSON array of objects
     * whose fields become parameters (values joined with ","), "save" keeping one record per object;
     * "lookup" {"in": collection, "match": field, "by": param, "as": name}: the plain fields of the
     * newest record of the collection (or object in it, at any depth) whose field equals the
     * parameter become parameters "name.field" (the session's student: {"in": "students", "match":
     * "tkMsg", "by": "JSESSIONID"}; a lesson: {"in": "lessons", "match": "id", "by": "videoId"}).
     * </ul>
     */
    private byte[] answer(String path, Map<String, String> params) throws IOException {
        if (answers.containsKey(path)) {
            return answers.get(path).getBytes(StandardCharsets.UTF_8);
        }
        JsonObject route = route(path, params);
        if (route != null && route.has("aes") && params.containsKey(route.get("aes").getAsString())) {
            decryptField(route.get("aes").getAsString(), route.get("key").getAsString(), params);
        }
        if (route != null && route.has("label")) {
            label(route, params);
        }
        if (route != null && route.has("json") && params.containsKey(route.get("json").getAsString())) {
            fields("", JsonParser.parseString(params.get(route.get("json").getAsString())), params);
        }
        if (route != null && route.has("lookup")) {
            lookup(route.getAsJsonObject("lookup"), params);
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
        if (route.has("mark") && file != null) {
            return mark(route, file);
        }
        boolean answered = route.has("list") || route.has("find") || route.has("count") || route.has("grade") || route.has("each") || route.has("none");
        JsonObject result = file != null && (answered || route.has("from")) ? read(file).getAsJsonObject() : new JsonObject();
        JsonObject posted = new JsonObject();
        params.forEach((k, v) -> { if (!k.startsWith("_")) posted.addProperty(k, v); });
        for (Map.Entry<String, JsonElement> rename : entries(route, "rename")) {
            JsonElement value = posted.remove(rename.getKey());
            if (value != null) {
                posted.add(rename.getValue().getAsString(), value);
            }
        }
        String into = route.has("into") ? route.get("into").getAsString() : "data";
        JsonObject parent = parent(result, into);
        String key = leaf(into);
        if (ownSeed(route)) {
            parent.remove(key);
        }
        if (route.has("save") && !route.has("from")) {
            for (JsonObject record : perObject(route, posted)) {
                save(route, record, params);
            }
        }
        boolean matched = false;
        for (String change : new String[] {"update", "delete", "find"}) {
            if (route.has(change)) {
                JsonArray records = collection(route.get(change).getAsString());
                for (int i = records.size() - 1; i >= 0; i--) {
                    JsonObject record = records.get(i).getAsJsonObject();
                    if (change.equals("find")) {
                        JsonObject found = joined(route, route.has("match") ? (matches(route, record, params, result) ? record : null)
                                : kept(route, record, params));
                        if (found != null && into.isEmpty()) {
                            found.entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
                        } else if (found != null) {
                            parent.add(key, found);
                        }
                        if (found != null) {
                            matched = true;
                            break;
                        }
                        continue;
                    }
                    if (route.has("match") ? !matches(route, record, params, result) : kept(route, record, params) == null) {
                        if (change.equals("update") && route.has("others")) {
                            route.getAsJsonObject("others").entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
                        }
                        continue;
                    }
                    matched = true;
                    if (change.equals("delete")) {
                        records.remove(i);
                    } else {
                        JsonObject target = route.has("at") ? new JsonObject() : record;
                        if (route.has("at")) {
                            record.add(route.get("at").getAsString(), target);
                        }
                        posted.entrySet().stream().filter(e -> !TRANSPORT.contains(e.getKey()))
                                .forEach(e -> target.add(e.getKey(), e.getValue()));
                        if (route.has("set")) {
                            route.getAsJsonObject("set").entrySet().forEach(e -> target.add(e.getKey(), e.getValue()));
                        }
                    }
                }
            }
        }
        if (route.has("none") && !matched) {
            // no record: a refusal in place of the record
            parent.remove(key);
            route.getAsJsonObject("none").entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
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
            if (route.has("sort")) {
                list = sorted(list, route.getAsJsonObject("sort"), params);
            }
            parent.add(key, list);
            for (Map.Entry<String, JsonElement> total : entries(route, "total")) {
                String at = total.getValue().getAsString();
                parent(result, at).add(leaf(at), total(list, total.getKey()));
            }
        }
        if (route.has("count")) {
            // with "per" {"field": {"value": "path"}} a record counts at the path its field's value names
            Map.Entry<String, JsonElement> per = route.has("per") ? route.getAsJsonObject("per").entrySet().iterator().next() : null;
            Map<String, Integer> counts = new LinkedHashMap<>(per == null ? Map.of(into, 0) : Map.of());
            for (JsonElement record : collection(route.get("count").getAsString())) {
                JsonObject kept = kept(route, record.getAsJsonObject(), params);
                JsonElement at = kept == null ? null : per == null ? new JsonPrimitive(into) : per.getValue().getAsJsonObject().get(field(kept, per.getKey()));
                if (at != null) {
                    counts.merge(at.getAsString(), 1, Integer::sum);
                }
            }
            counts.forEach((at, n) -> {
                JsonObject holder = parent(result, at);
                holder.addProperty(leaf(at), (holder.has(leaf(at)) ? holder.get(leaf(at)).getAsInt() : 0) + n);
            });
        }
        if (route.has("grade")) {
            if (!(parent.get(key) instanceof JsonObject)) {
                parent.add(key, new JsonObject());
            }
            grade(route, params, parent.getAsJsonObject(key));
        }
        if (route.has("save") && route.has("from")) {
            String from = route.get("from").getAsString();
            save(route, parent(result, from).getAsJsonObject(leaf(from)), params);
        }
        if (route.has("each")) {
            JsonObject copy = result.deepCopy();
            each(route.getAsJsonObject("each"), copy, params);
            return new Gson().toJson(copy).getBytes(StandardCharsets.UTF_8);
        }
        if (answered) {
            return new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        return file == null ? null : Files.readAllBytes(file.toPath());
    }

    /**
     * Saves a record (a copy, when it is part of the answer, kept with the request's session) with the
     * route's fixed, picked, copied and worked-out fields and number, in each collection "save" names.
     */
    private void save(JsonObject route, JsonObject record, Map<String, String> params) throws IOException {
        if (route.has("with")) {
            route.getAsJsonObject("with").entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
        }
        if (route.has("id") && !record.has(route.get("id").getAsString())) {
            record.addProperty(route.get("id").getAsString(), ++lastId);
        }
        if (route.has("pick")) {
            pick(route, record);
        }
        for (Map.Entry<String, JsonElement> copy : entries(route, "copy")) {
            JsonArray one = new JsonArray();
            one.add(record);
            if (!values(one, copy.getValue().getAsString()).isEmpty()) {
                record.add(copy.getKey(), total(one, copy.getValue().getAsString()));
            }
        }
        for (Map.Entry<String, JsonElement> clock : entries(route, "clock")) {
            if (record.has(clock.getValue().getAsString())) {
                int seconds = seconds(field(record, clock.getValue().getAsString()));
                record.addProperty(clock.getKey(), String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            }
        }
        for (Map.Entry<String, JsonElement> percent : entries(route, "percent")) {
            JsonArray of = percent.getValue().getAsJsonArray();
            int whole = seconds(field(record, of.get(1).getAsString()));
            if (whole > 0) {
                record.addProperty(percent.getKey(), Math.min(100, seconds(field(record, of.get(0).getAsString())) * 100 / whole));
            }
        }
        JsonElement names = route.get("save");
        boolean copy = route.has("from");
        for (JsonElement name : names.isJsonArray() ? names.getAsJsonArray() : List.of(names)) {
            JsonObject kept = copy ? record.deepCopy() : record;
            if (route.has("from") && params.containsKey("JSESSIONID")) {
                kept.addProperty("JSESSIONID", params.get("JSESSIONID"));
            }
            collection(name.getAsString()).add(kept);
            copy = true;
        }
    }

    /** The fields of a route's object "key", none when it has no such key. */
    private static Set<Map.Entry<String, JsonElement>> entries(JsonObject route, String key) {
        return route.has(key) ? route.getAsJsonObject(key).entrySet() : Set.of();
    }

    /** The seconds of a time: whole seconds ("1500"), "m:ss" or "h:mm:ss"; 0 when it is none. */
    private static int seconds(String time) {
        int seconds = 0;
        for (String part : time.split(":")) {
            if (!part.matches("\\d+")) {
                return 0;
            }
            seconds = seconds * 60 + Integer.parseInt(part);
        }
        return seconds;
    }

    /**
     * Adds, as parameters "as.field", the plain fields of the newest record of "in" (or the first
     * object in it, at any depth) whose field "match" equals the parameter "by".
     */
    private void lookup(JsonObject lookup, Map<String, String> params) throws IOException {
        JsonArray records = collection(lookup.get("in").getAsString());
        for (int i = records.size() - 1; i >= 0; i--) {
            for (JsonObject object : objects(records.get(i), new ArrayList<>())) {
                if (matches(lookup, object, params, new JsonObject())) {
                    fields(lookup.get("as").getAsString() + ".", object, params);
                    return;
                }
            }
        }
    }

    /** Gives each object at the "at" path the "set" fields of the newest record it selects (see answer()). */
    private void each(JsonObject each, JsonObject answer, Map<String, String> params) throws IOException {
        JsonArray records = collection(each.get("find").getAsString());
        for (JsonElement element : at(answer, each.get("at").getAsString())) {
            JsonObject object = element.getAsJsonObject();
            Map<String, String> own = new HashMap<>(params);
            for (String where : each.getAsJsonObject("where").keySet()) {
                if (where.startsWith("item.")) {
                    own.put(where, String.join(",", values(object, where.substring("item.".length()))));
                }
            }
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject joined = joined(each, records.get(i).getAsJsonObject());
                JsonObject found = joined == null ? null : kept(each, joined, own);
                if (found != null) {
                    each.getAsJsonObject("set").entrySet().stream().filter(e -> found.has(e.getValue().getAsString()))
                            .forEach(e -> object.add(e.getKey(), found.get(e.getValue().getAsString())));
                    break;
                }
            }
        }
    }

    /** The posted record, or with "json" one per object of that parameter: its fields with the other parameters. */
    private static List<JsonObject> perObject(JsonObject route, JsonObject posted) {
        String name = route.has("json") ? route.get("json").getAsString() : null;
        if (name == null || !posted.has(name) || !JsonParser.parseString(posted.get(name).getAsString()).isJsonArray()) {
            return List.of(posted);
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement item : JsonParser.parseString(posted.get(name).getAsString()).getAsJsonArray()) {
            JsonObject record = posted.deepCopy();
            record.remove(name);
            item.getAsJsonObject().entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
            records.add(record);
        }
        return records;
    }

    /** The elements at a dotted path of a record, through nested objects and arrays. */
    private static List<JsonElement> at(JsonElement element, String path) {
        List<JsonElement> found = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            element.getAsJsonArray().forEach(item -> found.addAll(at(item, path)));
        } else if (element != null && path.isEmpty()) {
            found.add(element);
        } else if (element != null && element.isJsonObject()) {
            // a field named by the whole path (a looked-up "student.stuName") is taken as it is
            int dot = element.getAsJsonObject().has(path) ? -1 : path.indexOf('.');
            found.addAll(at(element.getAsJsonObject().get(dot < 0 ? path : path.substring(0, dot)),
                    dot < 0 ? "" : path.substring(dot + 1)));
        }
        return found;
    }

    /** The values at a dotted path of a record, through nested objects and arrays. */
    private static List<String> values(JsonElement element, String path) {
        List<String> found = new ArrayList<>();
        at(element, path).stream().filter(JsonElement::isJsonPrimitive).forEach(value -> found.add(value.getAsString()));
        return found;
    }

    /** The sum of a field over the records, or its values joined with "," when they are not all numbers. */
    private static JsonElement total(JsonArray records, String field) {
        List<String> all = values(records, field);
        if (all.stream().allMatch(v -> v.matches("-?\\d+(\\.\\d+)?"))) {
            return new JsonPrimitive(all.stream().map(BigDecimal::new).reduce(BigDecimal.ZERO, BigDecimal::add));
        }
        return new JsonPrimitive(String.join(",", all));
    }

    /** "{{today}}", "{{today+N}}", "{{today-N}}": the date that many days from today (yyyy-MM-dd). */
    private static String today(String answer) {
        return Pattern.compile("\\{\\{today([+-]\\d+)?}}").matcher(answer).replaceAll(m ->
                LocalDate.now().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1))).toString());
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
        for (Map.Entry<String, JsonElement> where : entries(route, "where")) {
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

    private static boolean matches(JsonObject route, JsonObject record, Map<String, String> params, JsonObject answer) {
        JsonElement match = route.get("match");
        Iterable<JsonElement> fields = match.isJsonArray() ? match.getAsJsonArray() : List.of(match);
        for (JsonElement each : fields) {
            String field = each.getAsString();
            String by = route.has("by") ? route.get("by").getAsString() : field;
            String value = params.containsKey(by) ? params.get(by) : answer.has(by) ? answer.get(by).getAsString() : null;
            if (value != null && record.has(field) && Arrays.asList(value.split(",")).contains(record.get(field).getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks a paper as the backend does. The parameter named by "grade" holds the answers, JSON
     * objects ({"id", "obAnswer", "subAnswer"}) joined by "<gx>"; the questions with the right
     * answers ("obAnswer") and points ("score") are looked up by id in what the "questions" paths
     * serve (their files and variant files, at any depth). An objective answer is right when it has
     * the same letters as the question's; written answers are done but not marked. Sets
     * allQuestionCount, didQuestionCount, correctQuestionCount and score.
     */
    private void grade(JsonObject route, Map<String, String> params, JsonObject into) throws IOException {
        Map<String, JsonObject> questions = new HashMap<>();
        for (JsonElement path : route.getAsJsonArray("questions")) {
            for (File file : files(path.getAsString())) {
                // questions are the objects with a "questionTypeId"
                for (JsonObject question : objects(read(file), new ArrayList<>())) {
                    if (question.has("id") && question.has("questionTypeId")) {
                        questions.putIfAbsent(question.get("id").getAsString(), question);
                    }
                }
            }
        }
        int all = 0;
        int done = 0;
        int right = 0;
        double score = 0;
        String posted = params.getOrDefault(route.get("grade").getAsString(), "");
        for (String item : posted.isEmpty() ? new String[0] : posted.split("<gx>")) {
            JsonObject answer = JsonParser.parseString(item).getAsJsonObject();
            JsonObject question = questions.get(field(answer, "id"));
            String mine = field(answer, "obAnswer");
            all++;
            done += mine.isEmpty() && field(answer, "subAnswer").isEmpty() ? 0 : 1;
            if (!mine.isEmpty() && question != null && letters(mine).equals(letters(field(question, "obAnswer")))) {
                right++;
                score += question.has("score") ? question.get("score").getAsDouble() : 0;
            }
        }
        into.addProperty("allQuestionCount", all);
        into.addProperty("didQuestionCount", done);
        into.addProperty("correctQuestionCount", right);
        into.addProperty("score", Math.round(score));
    }

    /** A field's text; "" when missing or null. */
    private static String field(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    /** The letters of an answer in order ("CA" and "AC" are the same answer). */
    private static String letters(String answer) {
        char[] chars = answer.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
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
     * A collection by name. It starts as the items at "into" of the files of each route (or a route's
     * "each") working on it with "seed": the route's own file ("seed": true), or the data file and
     * variants of the path that "seed" names (an object there is one item).
     */
    private JsonArray collection(String name) throws IOException {
        if (!store.containsKey(name)) {
            JsonArray records = new JsonArray();
            List<Map.Entry<String, JsonObject>> routes = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : stateRoutes.entrySet()) {
                JsonObject route = e.getValue().getAsJsonObject();
                routes.add(Map.entry(e.getKey(), route));
                if (route.has("each")) {
                    routes.add(Map.entry(e.getKey(), route.getAsJsonObject("each")));
                }
            }
            for (Map.Entry<String, JsonObject> e : routes) {
                JsonObject route = e.getValue();
                JsonElement seed = route.get("seed");
                boolean named = false;
                for (String op : new String[] {"list", "find", "update", "delete"}) {
                    named |= route.has(op) && name.equals(route.get(op).getAsString());
                }
                if (!named || seed == null) {
                    continue;
                }
                String into = route.has("into") ? route.get("into").getAsString() : "data";
                File[] files = seed.getAsJsonPrimitive().isBoolean() ? new File[] {new File(dataDir, e.getKey() + ".json")} : files(seed.getAsString());
                for (File file : files) {
                    JsonElement items = file.exists() ? parent(read(file).getAsJsonObject(), into).get(leaf(into)) : null;
                    if (items != null && items.isJsonArray()) {
                        records.addAll(items.getAsJsonArray());
                    } else if (items != null && items.isJsonObject()) {
                        records.add(items);
                    }
                }
            }
            store.put(name, records);
        }
        return store.get(name);
    }

    /** A find route whose collection starts as its own file's items ("seed": true). */
    private static boolean ownSeed(JsonObject route) {
        return route.has("find") && route.has("seed") && route.get("seed").getAsJsonPrimitive().isBoolean();
    }

    /** A path's data file and its variants, in name order. */
    private File[] files(String path) {
        File plain = new File(dataDir, path + ".json");
        String name = plain.getName().replaceAll("\\.json$", "");
        File[] files = plain.getParentFile().listFiles((d, n) -> n.equals(name + ".json") || n.startsWith(name + "@") && n.endsWith(".json"));
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        return files;
    }

    /** The list ordered by the field that the "by" parameter's value names (numbers as numbers). */
    private static JsonArray sorted(JsonArray list, JsonObject sort, Map<String, String> params) {
        JsonElement field = sort.getAsJsonObject("fields").get(String.valueOf(params.get(sort.get("by").getAsString())));
        if (field == null) {
            return list;
        }
        List<JsonElement> items = new ArrayList<>();
        list.forEach(items::add);
        Comparator<JsonElement> order = (x, y) -> {
            JsonPrimitive a = x.getAsJsonObject().getAsJsonPrimitive(field.getAsString());
            JsonPrimitive b = y.getAsJsonObject().getAsJsonPrimitive(field.getAsString());
            return a.isNumber() && b.isNumber() ? Double.compare(a.getAsDouble(), b.getAsDouble()) : a.getAsString().compareTo(b.getAsString());
        };
        items.sort("true".equals(params.get(sort.get("ascending").getAsString())) ? order : order.reversed());
        JsonArray result = new JsonArray();
        items.forEach(result::add);
        return result;
    }

    /** The route's data file with each object whose id a saved record names counted and marked. */
    private byte[] mark(JsonObject route, File file) throws IOException {
        Set<String> ids = new HashSet<>();
        for (JsonElement record : collection(route.get("mark").getAsString())) {
            JsonElement id = record.getAsJsonObject().get(route.get("by").getAsString());
            if (id != null) {
                ids.add(id.getAsString());
            }
        }
        JsonElement result = read(file);
        for (JsonObject object : objects(result, new ArrayList<>())) {
            if (object.has("id") && ids.contains(object.get("id").getAsString())) {
                String count = route.get("add").getAsString();
                object.addProperty(count, (object.has(count) ? object.get(count).getAsInt() : 0) + 1);
                route.getAsJsonObject("set").entrySet().forEach(e -> object.add(e.getKey(), e.getValue()));
            }
        }
        return new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
    }

    /** Sets each "label" parameter to the joined names of the items of "labels" that its parameters name by id. */
    private void label(JsonObject route, Map<String, String> params) throws IOException {
        Map<String, JsonObject> items = byId(route.get("labels").getAsString());
        for (Map.Entry<String, JsonElement> field : route.getAsJsonObject("label").entrySet()) {
            StringBuilder text = new StringBuilder();
            for (JsonElement param : field.getValue().getAsJsonArray()) {
                JsonObject item = items.get(params.get(param.getAsString()));
                text.append(item != null && item.has("name") ? item.get("name").getAsString() : "");
            }
            params.put(field.getKey(), text.toString());
        }
    }

    /** The objects of a path's answers (its file and variants, at any depth) by their "id", the first of each. */
    private Map<String, JsonObject> byId(String path) throws IOException {
        Map<String, JsonObject> byId = new HashMap<>();
        for (File file : files(path)) {
            for (JsonObject item : objects(read(file), new ArrayList<>())) {
                if (item.has("id") && item.get("id").isJsonPrimitive()) {
                    byId.putIfAbsent(item.get("id").getAsString(), item);
                }
            }
        }
        return byId;
    }

    /** Sets each "pick" field of the record to the objects of "labels" that its fields name by id (see answer()). */
    private void pick(JsonObject route, JsonObject record) throws IOException {
        Map<String, JsonObject> byId = byId(route.get("labels").getAsString());
        for (Map.Entry<String, JsonElement> pick : route.getAsJsonObject("pick").entrySet()) {
            JsonArray refs = pick.getValue().getAsJsonArray();
            String first = field(record, refs.get(0).getAsString().split(":")[0]);
            JsonArray picked = new JsonArray();
            for (int i = 0; i < (first.isEmpty() ? 0 : first.split(",").length); i++) {
                JsonArray tuple = new JsonArray();
                for (JsonElement ref : refs) {
                    String[] param = ref.getAsString().split(":");
                    String[] items = field(record, param[0]).split(",");
                    String[] parts = i < items.length ? items[i].split(":") : new String[0];
                    int part = param.length > 1 ? Integer.parseInt(param[1]) : 0;
                    JsonObject object = part < parts.length ? byId.get(parts[part]) : null;
                    if (object != null) {
                        tuple.add(object);
                    }
                }
                if (refs.size() == 1) {
                    picked.addAll(tuple);
                } else {
                    picked.add(tuple);
                }
            }
            record.add(pick.getKey(), picked);
        }
    }

    /** The objects at any depth of an element, outermost first, added to the list. */
    private static List<JsonObject> objects(JsonElement element, List<JsonObject> into) {
        if (element.isJsonObject()) {
            into.add(element.getAsJsonObject());
            element.getAsJsonObject().entrySet().forEach(e -> objects(e.getValue(), into));
        } else if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> objects(e, into));
        }
        return into;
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
        String name = plain.getName().replaceAll("\\.json$", "");
        for (File variant : files(path)) {
            String[] kv = variant.getName().startsWith(name + "@")
                    ? variant.getName().substring(name.length() + 1, variant.getName().length() - 5).split("=", 2) : new String[0];
            if (kv.length == 2 && kv[1].equals(params.get(kv[0]))) {
                return variant;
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
            decodeMultipart(body, type.replaceAll(".*boundary=", ""), raw);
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
            fields(name + ".", JsonParser.parseString(json), params);
        } catch (Exception e) {
            // not an answer encrypted with this key
        }
    }

    /**
     * The fields of a JSON object, or of an array's objects (their values joined with ","), as
     * parameters named prefix + field; parameters the request has keep their values.
     */
    private static void fields(String prefix, JsonElement value, Map<String, String> params) {
        Map<String, String> found = new LinkedHashMap<>();
        for (JsonElement item : value.isJsonArray() ? value.getAsJsonArray() : List.of(value)) {
            for (Map.Entry<String, JsonElement> e : item.isJsonObject() ? item.getAsJsonObject().entrySet() : Set.<Map.Entry<String, JsonElement>>of()) {
                if (e.getValue().isJsonPrimitive()) {
                    found.merge(prefix + e.getKey(), e.getValue().getAsString(), (a, b) -> a + "," + b);
                }
            }
        }
        found.forEach(params::putIfAbsent);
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

    /**
     * The parts of a multipart/form-data body (as Retrofit's @PartMap sends them), by name. A file
     * part is kept as it came (see keep): its value, and "_upload", is the kept file's address.
     */
    private void decodeMultipart(byte[] body, String boundary, Map<String, String> into) {
        // one char per byte, so that a file part comes back byte for byte
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            String head = split > 0 ? new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : "";
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                String content = part.substring(split + 4);
                byte[] value = (content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content)
                        .getBytes(StandardCharsets.ISO_8859_1);
                into.put(name.group(1), file.find() ? into.compute("_upload", (k, v) -> keep(file.group(1), value))
                        : new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Keeps an uploaded file in this run's folder as "name_N.ext" (the posted name, URL-decoded when
     * the app encoded it, numbered as the backend names uploads); its address is {{server}}/uploads/name_N.ext.
     */
    private synchronized String keep(String name, byte[] content) {
        String own = new File(name).getName();
        try {
            own = URLDecoder.decode(own, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // a name with a bare '%': kept as it came
        }
        int dot = own.lastIndexOf('.') > 0 ? own.lastIndexOf('.') : own.length();
        own = own.substring(0, dot) + "_" + ++uploaded + own.substring(dot);
        try {
            Files.write(new File(uploads, own).toPath(), content);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        new File(uploads, own).deleteOnExit();
        return baseUrl() + "uploads/" + own;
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

// Stand-in for the fair's CMS, which can't be had here: a small JDK-only server for the app.
// Run: java stubs/cms/CmsServer.java [port] [data dir]   (defaults: 8090, stubs/cms/data)
// GET/HEAD /api/v1/<path> serves the file <data dir>/<path> (the data document is
// release/vdma_messe_app.json, media files are under media/) with Cache-Control, ETag and
// Last-Modified, and answers 304 to a matching If-None-Match or If-Modified-Since.
// POST /api/v1/client/poll/answer takes a poll answer: 401 without the app's vdma-appkey header,
// 400 unless the JSON names a poll of the data document and gives answer ids of that poll (one for
// single select) or a non-blank answerText; a valid answer is printed, kept in memory and gets 200.
// Absolute-form request lines (GET http://content-cms.example/api/v1/... via a proxy) work too.
// One line per request is printed to stdout. The tests start it in their own JVM through start().

package cms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request goes through handle, which sends GET and HEAD under the API prefix to serveFile
 * and POSTs to the answer path to pollAnswer, turns other requests and any thrown exception into
 * an error reply through send, then logs the line and closes the exchange. The data directory
 * lives in the static data field, so the last call to start sets it for every server in the JVM.
 * The static answers list likewise gathers accepted answers from all of them. pollAnswer parses
 * the body with the nested Json reader, and findPoll rereads the data document on each answer, so
 * edits to that file apply to the next request.
 */
public class CmsServer {

    static final String API = "/api/v1/";
    static final String DOCUMENT = "release/vdma_messe_app.json";
    static final String POLL_ANSWER = "client/poll/answer";
    static final String HEADER_API_KEY = "vdma-appkey";
    static final String API_KEY = "YOUR_API_KEY";
    static final int MAX_AGE = 60;

    static Path data;
    public static final List<String> answers = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, args.length > 1 ? args[1] : "stubs/cms/data");
    }

    /** Serves the data dir on the port (0: any free port) until the returned server is stopped. */
    public static HttpServer start(int port, String dataDir) throws IOException {
        data = Paths.get(dataDir).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", CmsServer::handle);
        server.start();
        System.out.println("CMS stand-in on port " + server.getAddress().getPort() + ", data " + data);
        return server;
    }

    static void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int status;
        try {
            if (!path.startsWith(API)) {
                status = send(ex, 404, "not found");
            } else if (path.equals(API + POLL_ANSWER)) {
                status = method.equals("POST") ? pollAnswer(ex) : send(ex, 405, "POST only");
            } else if (method.equals("GET") || method.equals("HEAD")) {
                status = serveFile(ex, path.substring(API.length()), method.equals("HEAD"));
            } else {
                status = send(ex, 405, "GET or HEAD only");
            }
        } catch (Exception e) {
            status = send(ex, 500, e.toString());
        }
        System.out.println(method + " " + ex.getRequestURI() + " -> " + status);
        ex.close();
    }

    static int serveFile(HttpExchange ex, String name, boolean head) throws IOException {
        Path file = data.resolve(name).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            return send(ex, 404, "not found");
        }
        long modified = Files.getLastModifiedTime(file).toMillis() / 1000;
        String etag = "\"" + Long.toHexString(Files.size(file)) + "-" + Long.toHexString(modified) + "\"";
        String ifNoneMatch = ex.getRequestHeaders().getFirst("If-None-Match");
        String ifModifiedSince = ex.getRequestHeaders().getFirst("If-Modified-Since");
        boolean notModified = ifNoneMatch != null
                ? ifNoneMatch.trim().equals("*") || Arrays.asList(ifNoneMatch.trim().split("\\s*,\\s*")).contains(etag)
                : ifModifiedSince != null && modified <= parseDate(ifModifiedSince);
        ex.getResponseHeaders().set("Cache-Control", "max-age=" + MAX_AGE);
        ex.getResponseHeaders().set("ETag", etag);
        ex.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                Instant.ofEpochSecond(modified).atZone(ZoneOffset.UTC)));
        if (notModified) {
            ex.sendResponseHeaders(304, -1);
            return 304;
        }
        byte[] body = Files.readAllBytes(file);
        String fileName = file.getFileName().toString();
        ex.getResponseHeaders().set("Content-Type", fileName.endsWith(".json") ? "application/json; charset=utf-8"
                : fileName.endsWith(".png") ? "image/png" : fileName.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream");
        ex.sendResponseHeaders(200, head ? -1 : body.length);
        if (!head) {
            ex.getResponseBody().write(body);
        }
        return 200;
    }

    static long parseDate(String date) {
        try {
            return ZonedDateTime.parse(date.trim(), DateTimeFormatter.RFC_1123_DATE_TIME).toEpochSecond();
        } catch (RuntimeException e) {
            return Long.MIN_VALUE;
        }
    }

    static int pollAnswer(HttpExchange ex) throws IOException {
        if (!API_KEY.equals(ex.getRequestHeaders().getFirst(HEADER_API_KEY))) {
            return send(ex, 401, "missing or wrong " + HEADER_API_KEY);
        }
        String json = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object request;
        try {
            request = new Json(json).parse();
        } catch (RuntimeException e) {
            return send(ex, 400, "bad JSON: " + e.getMessage());
        }
        Map<?, ?> poll = request instanceof Map ? findPoll(((Map<?, ?>) request).get("pollID")) : null;
        if (poll == null) {
            return send(ex, 400, "no such poll");
        }
        if (!isValidAnswer((Map<?, ?>) request, poll)) {
            return send(ex, 400, "not an answer of this poll");
        }
        synchronized (answers) {
            answers.add(json);
            System.out.println("poll answer #" + answers.size() + ": " + json);
        }
        return send(ex, 200, "{}");
    }

    /** The poll item with this pollID in the data document's contents, or null. */
    static Map<?, ?> findPoll(Object pollID) throws IOException {
        Object document = new Json(Files.readString(data.resolve(DOCUMENT))).parse();
        Object contents = ((Map<?, ?>) document).get("contents");
        if (!(pollID instanceof Double) || !(contents instanceof Map)) {
            return null;
        }
        for (Object page : ((Map<?, ?>) contents).values()) {
            for (Object item : page instanceof List ? (List<?>) page : List.of()) {
                if (item instanceof Map && pollID.equals(((Map<?, ?>) item).get("pollID"))
                        && String.valueOf(((Map<?, ?>) item).get("type")).startsWith("poll-")) {
                    return (Map<?, ?>) item;
                }
            }
        }
        return null;
    }

    static boolean isValidAnswer(Map<?, ?> request, Map<?, ?> poll) {
        Object ids = request.get("answerIDs");
        Object text = request.get("answerText");
        if (ids instanceof List && !((List<?>) ids).isEmpty()) {
            List<Object> pollIds = new ArrayList<>();
            for (Object answer : poll.get("answers") instanceof List ? (List<?>) poll.get("answers") : List.of()) {
                pollIds.add(((Map<?, ?>) answer).get("id"));
            }
            return pollIds.containsAll((List<?>) ids)
                    && (((List<?>) ids).size() == 1 || "poll-multipleChoice-multiSelect".equals(poll.get("type")));
        }
        return ids == null && text instanceof String && !((String) text).isBlank();
    }

    static int send(HttpExchange ex, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        return status;
    }

    /** A tiny JSON reader: objects become Maps, arrays Lists, numbers Doubles. */
    static class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        Object parse() {
            Object value = value();
            if (skip() < s.length()) {
                throw new IllegalArgumentException("text after the value at " + i);
            }
            return value;
        }

        int skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            return i;
        }

        boolean next(char c) {
            if (skip() < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        void expect(char c) {
            if (!next(c)) {
                throw new IllegalArgumentException("'" + c + "' expected at " + i);
            }
        }

        Object value() {
            if (next('{')) {
                Map<String, Object> map = new LinkedHashMap<>();
                if (!next('}')) {
                    do {
                        skip();
                        String key = string();
                        expect(':');
                        map.put(key, value());
                    } while (next(','));
                    expect('}');
                }
                return map;
            }
            if (next('[')) {
                List<Object> list = new ArrayList<>();
                if (!next(']')) {
                    do {
                        list.add(value());
                    } while (next(','));
                    expect(']');
                }
                return list;
            }
            if (skip() < s.length() && s.charAt(i) == '"') {
                return string();
            }
            for (Object literal : new Object[] {true, false, null}) {
                if (s.startsWith(String.valueOf(literal), i)) {
                    i += String.valueOf(literal).length();
                    return literal;
                }
            }
            int start = i;
            while (i < s.length() && "+-.0123456789eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            if (start == i) {
                throw new IllegalArgumentException("value expected at " + i);
            }
            return Double.parseDouble(s.substring(start, i));
        }

        String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    int k = "bfnrt".indexOf(c);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    } else if (k >= 0) {
                        c = "\b\f\n\r\t".charAt(k);
                    }
                }
                b.append(c);
            }
            return b.toString();
        }
    }
}

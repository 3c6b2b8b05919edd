// Stand-in for the game's server: one HTTPS process on this machine that answers the game SDK's
// paths (game info, tabs, guest and auth login, token refresh, ad config and quit-recommend
// files, play-time and game-data reports) from what each request holds and the data file
// stubs/gameserver/games.json. The fixed hosts reach it through the JVM settings in pom.xml.
package gameserver;

import com.gm.commonlib.gpvm;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class GameServer {
    static final String KEYSTORE = "target/gameserver.p12";
    static final char[] PASSWORD = "changeit".toCharArray();
    static final String DATA = "stubs/gameserver/games.json";
    private static final Pattern CONFIG_FILE = Pattern.compile("/gamesdk/([^/]+)/(cmgamesdk_ad_config|cmgamesdk_quit_recommend_info)\\.json");

    private final JsonObject data;
    private final AtomicLong nextUid = new AtomicLong(100000);
    /** token -> uid, restore payload -> uid, uid -> payload */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, Long> payloads = new ConcurrentHashMap<>();
    private final Map<Long, String> payloadOf = new ConcurrentHashMap<>();

    GameServer(JsonObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        JsonObject data;
        try (FileReader reader = new FileReader(DATA)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new GameServer(data)::handle);
        server.start();
        System.out.println("ready");
    }

    /** Starts the server in its own process and waits until it listens. */
    public static Process launch() throws IOException {
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), GameServer.class.getName())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        StringBuilder seen = new StringBuilder();
        while ((line = out.readLine()) != null && !line.equals("ready")) {
            seen.append(line).append('\n');
        }
        if (line == null) {
            throw new IOException("game server did not start:\n" + seen);
        }
        return process;
    }

    public static void stop(Process process) throws InterruptedException {
        process.destroy();
        process.waitFor(10, TimeUnit.SECONDS);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        int status = 200;
        Object answer;
        try {
            answer = answer(path, body, exchange);
        } catch (RuntimeException e) {
            status = 400;
            answer = e.getMessage();
        }
        if (answer == null) {
            status = 404;
            answer = "no such file";
        } else if (answer instanceof Integer) {
            status = (Integer) answer;
            answer = "refused";
        }
        byte[] out = (answer instanceof String ? (String) answer : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The answer: a JSON element, an HTTP status (Integer), or null for 404. */
    private Object answer(String path, String body, HttpExchange exchange) {
        Matcher file = CONFIG_FILE.matcher(path);
        if (file.matches()) {
            return configFile(file.group(1), file.group(2).endsWith("ad_config"));
        }
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        switch (path) {
            case "/xyx_sdk/config/get_game_info":
                return appKnown(request.get("app_id")) ? ok("data", gameInfo()) : status(1001);
            case "/xyx_sdk/config/get_style3_tabs":
                return appKnown(request.get("app_id")) ? ok("data", tabs()) : status(1001);
            case "/xyx_sdk/user/tourist_login":
            case "/xyx_sdk/user/auth_login":
            case "/xyx_sdk/user/refresh_token":
                return account(path, body, request.getAsJsonObject("common"), exchange);
            case "/xyxjili/gametime_report":
            case "/xyxjili/gamedata/report":
                if (!appKnown(request.getAsJsonObject("common").get("app_id"))) {
                    return status(1001);
                }
                request.remove("common");
                JsonObject received = status(0);
                received.add("received", request);
                return received;
            default:
                return null;
        }
    }

    private Object account(String path, String body, JsonObject common, HttpExchange exchange) {
        String appId = exchange.getRequestHeaders().getFirst("X-Cf-Appid");
        // The signature must be that of the body sent, and the access key must be the app's.
        if (!gpvm.stringFromJNI(body, body.length()).equals(exchange.getRequestHeaders().getFirst("X-Md5-Secret"))
                || !(appId + ":ACCESS_KEY_PLACEHOLDER").equals(exchange.getRequestHeaders().getFirst("X-Access-Key"))) {
            return 403;
        }
        if (!appKnown(common.get("app_id")) || !common.get("app_id").getAsString().equals(appId)) {
            return status(1001);
        }
        if (path.endsWith("refresh_token")) {
            Long uid = tokens.remove(common.get("token").getAsString());
            if (uid == null) {
                return status(2001);
            }
            JsonObject answer = status(0);
            answer.addProperty("refresh_token", newToken(uid));
            answer.addProperty("restore_payload", payloadOf.get(uid));
            return answer;
        }
        Long uid;
        if (path.endsWith("auth_login")) {
            uid = payloads.get(common.get("restore_payload").getAsString());
        } else {
            uid = nextUid.incrementAndGet();
            String payload = UUID.randomUUID().toString();
            payloads.put(payload, uid);
            payloadOf.put(uid, payload);
        }
        JsonObject user = new JsonObject();
        // An unknown restore payload has no account to restore: the answer holds no token.
        user.addProperty("token", uid == null ? "" : newToken(uid));
        user.addProperty("uid", uid == null ? 0 : uid);
        user.addProperty("restore_payload", uid == null ? "" : payloadOf.get(uid));
        return ok("user_info", user);
    }

    private String newToken(long uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        return token;
    }

    private boolean appKnown(JsonElement appId) {
        return appId != null && data.getAsJsonArray("apps").contains(appId);
    }

    private static JsonObject status(int ret) {
        JsonObject common = new JsonObject();
        common.addProperty("ret", ret);
        JsonObject answer = new JsonObject();
        answer.add("resp_common", common);
        return answer;
    }

    private static JsonObject ok(String name, JsonElement value) {
        JsonObject answer = status(0);
        answer.add(name, value);
        return answer;
    }

    private JsonObject gameInfo() {
        JsonArray list = new JsonArray();
        for (JsonElement game : data.getAsJsonArray("games")) {
            JsonObject info = game.getAsJsonObject().deepCopy();
            info.remove("ad_config");
            info.remove("category");
            list.add(info);
        }
        JsonObject info = new JsonObject();
        info.add("game_list", list);
        return info;
    }

    private JsonObject tabs() {
        Map<String, JsonArray> byCategory = new java.util.LinkedHashMap<>();
        for (JsonElement game : data.getAsJsonArray("games")) {
            JsonObject g = game.getAsJsonObject();
            byCategory.computeIfAbsent(g.get("category").getAsString(), c -> new JsonArray()).add(g.get("game_id"));
        }
        JsonArray tabs = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byCategory.entrySet()) {
            JsonObject tab = new JsonObject();
            tab.addProperty("name", e.getKey());
            tab.add("game_ids", e.getValue());
            tabs.add(tab);
        }
        JsonObject info = new JsonObject();
        info.add("tabs", tabs);
        return info;
    }

    /**
     * A game's ad config, or the games it recommends on quit (the others); "default" is the
     * SDK's own file. Null (404) for a game the data file lacks.
     */
    private JsonElement configFile(String gameId, boolean adConfig) {
        JsonObject self = null;
        JsonArray others = new JsonArray();
        for (JsonElement game : data.getAsJsonArray("games")) {
            JsonObject g = game.getAsJsonObject();
            if (g.get("game_id").getAsString().equals(gameId)) {
                self = g;
            } else {
                JsonObject item = new JsonObject();
                item.add("game_id", g.get("game_id"));
                others.add(item);
            }
        }
        if (self == null && !gameId.equals("default")) {
            return null;
        }
        if (adConfig) {
            JsonObject config = new JsonObject();
            config.add("ad_switches", self == null ? data.get("default_ad_config") : self.get("ad_config"));
            return config;
        }
        return others;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

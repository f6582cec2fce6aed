// Stand-in for the two remote servers the app talks to: the panel (connection.json url: /api/config.php, servers.php, device.php, activation.php) and the IPTV (Xtream) server (player_api.php, get.php, xmltv.php, stream, timeshift and image paths).
package unnamed;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two loopback HTTP servers on one thread pool. The panel listens on the port of connection.json's
 * url and checks its X-App-Connection token and, once a device has registered, the Bearer token
 * device.php gave it. The IPTV server listens on iptv.json's port and checks the account of every
 * request. Every answer is computed from the request and the files in the data directory:
 * iptv.json (accounts, categories, live, vod and series entries with their info, episodes and
 * programme titles; "{base}" stands for the IPTV server's address) and panel.json (config, servers
 * and the PIN whose hash device.php returns). activation.php always refuses: it is a licence check.
 */
public final class StandInServer {
    private static final String JSON = "application/json; charset=utf-8";
    /** Keys of the data entries that Xtream does not put in its lists. */
    private static final String[] PRIVATE_KEYS = {"info", "episodes", "programmes", "http_error"};
    private final HttpServer panel, iptv;
    private final ExecutorService pool;
    private final String panelToken, iptvBase;
    private final JSONObject panelData, data;

    private record Reply(int status, String type, byte[] body) {}

    private record Programme(long start, long stop, String title) {}

    private StandInServer(File dataDir, File connectionJson) throws IOException, JSONException {
        JSONObject connection = new JSONObject(read(connectionJson));
        URI panelUri = URI.create(connection.getString("url"));
        panelToken = connection.getString("token");
        String raw = read(new File(dataDir, "iptv.json"));
        int iptvPort = new JSONObject(raw).getInt("port");
        iptvBase = "http://127.0.0.1:" + iptvPort;
        data = new JSONObject(raw.replace("{base}", iptvBase));
        panelData = new JSONObject(read(new File(dataDir, "panel.json")));
        pool = Executors.newFixedThreadPool(4, task -> {Thread t = new Thread(task, "StandInServer"); t.setDaemon(true); return t;});
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        panel = HttpServer.create(new InetSocketAddress(loopback, panelUri.getPort()), 0);
        iptv = HttpServer.create(new InetSocketAddress(loopback, iptvPort), 0);
        panel.createContext("/", exchange -> handle(exchange, true));
        iptv.createContext("/", exchange -> handle(exchange, false));
        panel.setExecutor(pool);
        iptv.setExecutor(pool);
        panel.start();
        iptv.start();
    }

    /** Starts with stubs/data and src/main/assets/connection.json, relative to the working directory. */
    public static StandInServer start() throws IOException, JSONException {
        return start(new File("stubs/data"), new File("src/main/assets/connection.json"));
    }

    public static StandInServer start(File dataDir, File connectionJson) throws IOException, JSONException {
        return new StandInServer(dataDir, connectionJson);
    }

    /** Arguments: [data directory, connection.json]. Runs until the process is killed. */
    public static void main(String[] args) throws Exception {
        StandInServer server = args.length >= 2 ? start(new File(args[0]), new File(args[1])) : start();
        System.out.println("Panel " + server.panelUrl() + ", IPTV " + server.iptvUrl());
        Thread.currentThread().join();
    }

    public void stop() {
        panel.stop(0);
        iptv.stop(0);
        pool.shutdownNow();
    }

    public String panelUrl() {return "http://127.0.0.1:" + panel.getAddress().getPort();}

    public String iptvUrl() {return iptvBase;}

    private void handle(HttpExchange exchange, boolean isPanel) throws IOException {
        Reply reply;
        try {
            reply = isPanel ? panel(exchange) : iptv(exchange);
        } catch (Exception e) {
            reply = error(500, String.valueOf(e));
        }
        try (exchange) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) exchange.getResponseBody().write(reply.body);
        }
    }

    // ---- Panel ----

    private Reply panel(HttpExchange exchange) throws IOException, JSONException {
        Headers headers = exchange.getRequestHeaders();
        String path = exchange.getRequestURI().getPath();
        boolean post = exchange.getRequestMethod().equals("POST");
        if (!panelToken.equals(headers.getFirst("X-App-Connection"))) return error(401, "Conexão não autorizada.");
        // A Bearer token must be one that device.php gave: the device id and its keyed hash.
        String bearer = headers.getFirst("Authorization");
        if (bearer != null) {
            String token = bearer.startsWith("Bearer ") ? bearer.substring(7) : "";
            int dot = token.indexOf('.');
            if (dot < 0 || !token.equals(deviceToken(token.substring(0, dot)))) return error(401, "Dispositivo não autorizado.");
        }
        if (post != (path.endsWith("/device.php") || path.endsWith("/activation.php"))) return error(405, "Método não permitido.");
        switch (path) {
            case "/api/config.php":
                return json(200, new JSONObject().put("success", true).put("data", panelData.getJSONObject("config")));
            case "/api/servers.php": {
                JSONArray servers = panelData.getJSONArray("servers"), list = new JSONArray();
                // Every listed server gets this process's IPTV address as its url, whatever url
                // panel.json holds for it, so all entries lead to the one local IPTV server.
                for (int i = 0; i < servers.length(); i++) list.put(new JSONObject(servers.getJSONObject(i).toString()).put("url", iptvBase));
                return json(200, new JSONObject().put("success", true).put("data", list));
            }
            case "/api/device.php": {
                JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String device = body.optString("device_id"), friendly = body.optString("friendly_device_id");
                if (device.isEmpty() || device.contains(".") || !friendly.matches("[A-Z0-9]{7}")) return json(400, new JSONObject().put("success", false).put("error", "Dados do dispositivo inválidos."));
                if (!iptvBase.equals(body.optString("server")) || !hasUser(body.optString("username")))
                    return json(200, new JSONObject().put("success", false).put("error", "Conta não encontrada neste painel."));
                return json(200, new JSONObject().put("success", true).put("data", new JSONObject().put("friendly_device_id", friendly).put("token", deviceToken(device)).put("pin_hash", sha256(panelData.optString("pin")))));
            }
            case "/api/activation.php":
                return json(200, new JSONObject().put("success", false));
            default:
                return error(404, "Não encontrado.");
        }
    }

    private String deviceToken(String deviceId) {return deviceId + "." + sha256(panelToken + "|" + deviceId).substring(0, 32);}

    private boolean hasUser(String username) {
        JSONArray accounts = data.optJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) if (accounts.optJSONObject(i).optString("username").equals(username)) return true;
        return false;
    }

    // ---- IPTV ----

    private Reply iptv(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("/img/")) return new Reply(200, "image/png", image(path.substring(5)));
        if (path.equals("/player_api.php")) return playerApi(q);
        if (path.equals("/get.php") || path.equals("/xmltv.php")) {
            if (!"Active".equals(status(account(q.get("username"), q.get("password"))))) return text(401, "text/plain", "Unauthorized");
            return path.equals("/get.php") ? text(200, "audio/x-mpegurl", m3u(q.get("username"), q.get("password"))) : text(200, "application/xml; charset=utf-8", xmltv());
        }
        return stream(path);
    }

    /** The account whose username and password both match, or null. */
    private JSONObject account(String username, String password) {
        JSONArray accounts = data.optJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject a = accounts.optJSONObject(i);
            if (a.optString("username").equals(username) && a.optString("password").equals(password)) return a;
        }
        return null;
    }

    /** The account's status, "Expired" for an active one whose exp_date has passed, null for no account. */
    private static String status(JSONObject account) {
        if (account == null) return null;
        long expiry = account.optLong("exp_date", 0);
        String status = account.optString("status");
        return status.equals("Active") && expiry > 0 && expiry < now() ? "Expired" : status;
    }

    private Reply playerApi(Map<String, String> q) throws JSONException {
        JSONObject account = account(q.get("username"), q.get("password"));
        if (account == null) return json(200, new JSONObject().put("user_info", new JSONObject().put("auth", 0)));
        String action = q.getOrDefault("action", "");
        // Without an action, or for an account that may not watch, Xtream answers with the account.
        if (action.isEmpty() || !"Active".equals(status(account))) {
            // active_cons is the fixed string "0" rather than a count of open streams, and
            // max_connections falls back to "1" when the account has none.
            JSONObject user = new JSONObject().put("auth", 1).put("status", status(account)).put("exp_date", account.opt("exp_date")).put("active_cons", "0")
                    .put("max_connections", account.optString("max_connections", "1"));
            return json(200, new JSONObject().put("user_info", user));
        }
        switch (action) {
            case "get_live_categories": case "get_vod_categories": case "get_series_categories":
                return json(200, data.getJSONArray(action.substring(4)));
            case "get_live_streams": return json(200, list("live", q.get("category_id")));
            case "get_vod_streams": return json(200, list("vod", q.get("category_id")));
            case "get_series": return json(200, list("series", q.get("category_id")));
            case "get_vod_info": {
                JSONObject vod = find("vod", "stream_id", q.get("vod_id"));
                if (vod == null) return error(404, "Filme não encontrado.");
                JSONObject info = new JSONObject(vod.getJSONObject("info").toString()).put("name", vod.optString("name")).put("movie_image", vod.optString("stream_icon"))
                        .put("cover_big", vod.optString("stream_icon")).put("rating", vod.optString("rating"));
                return json(200, new JSONObject().put("info", info));
            }
            case "get_series_info": {
                JSONObject series = find("series", "series_id", q.get("series_id"));
                if (series == null) return error(404, "Série não encontrada.");
                return json(200, new JSONObject().put("info", stripped(series)).put("episodes", series.getJSONObject("episodes")));
            }
            default: return json(200, new JSONArray());
        }
    }

    /** The kind's entries without their private keys, only those of the category when one is given. */
    private JSONArray list(String kind, String categoryId) throws JSONException {
        JSONArray all = data.getJSONArray(kind), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (categoryId == null || categoryId.isEmpty() || categoryId.equals(item.optString("category_id"))) out.put(stripped(item));
        }
        return out;
    }

    private static JSONObject stripped(JSONObject item) throws JSONException {
        JSONObject copy = new JSONObject(item.toString());
        for (String key : PRIVATE_KEYS) copy.remove(key);
        return copy;
    }

    private JSONObject find(String kind, String idKey, String id) {
        JSONArray all = data.optJSONArray(kind);
        for (int i = 0; i < all.length(); i++) if (all.optJSONObject(i).optString(idKey).equals(id)) return all.optJSONObject(i);
        return null;
    }

    private JSONObject episode(String id) throws JSONException {
        JSONArray series = data.getJSONArray("series");
        for (int i = 0; i < series.length(); i++) {
            JSONObject episodes = series.getJSONObject(i).getJSONObject("episodes");
            for (String season : keys(episodes))
                for (int e = 0; e < episodes.getJSONArray(season).length(); e++)
                    if (episodes.getJSONArray(season).getJSONObject(e).optString("id").equals(id)) return episodes.getJSONArray(season).getJSONObject(e);
        }
        return null;
    }

    /** One programme an hour from three hours ago to five hours ahead, cycling through the channel's titles. */
    private static List<Programme> programmes(JSONObject channel) {
        List<Programme> out = new ArrayList<>();
        JSONArray titles = channel.optJSONArray("programmes");
        // The guide is made up on each call, with titles repeating in order from the hour
        // boundary. For example, with two titles and the clock at 10:20 UTC, the eight slots from
        // 07:00-08:00 to 14:00-15:00 get titles 0,1,0,1,0,1,0,1. A channel without titles gets no
        // programmes.
        long hour = now() / 3600 * 3600;
        for (int i = -3; titles != null && titles.length() > 0 && i < 5; i++)
            out.add(new Programme(hour + i * 3600L, hour + (i + 1) * 3600L, titles.optString((i + 3) % titles.length())));
        return out;
    }

    private String xmltv() throws JSONException {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"StandInServer\">\n");
        JSONArray live = data.getJSONArray("live");
        for (int i = 0; i < live.length(); i++) {
            JSONObject c = live.getJSONObject(i);
            x.append("<channel id=\"").append(xml(c.optString("epg_channel_id"))).append("\"><display-name>").append(xml(c.optString("name")))
                    .append("</display-name><icon src=\"").append(xml(c.optString("stream_icon"))).append("\"/></channel>\n");
        }
        for (int i = 0; i < live.length(); i++) {
            JSONObject c = live.getJSONObject(i);
            for (Programme p : programmes(c))
                x.append("<programme start=\"").append(format(p.start, "yyyyMMddHHmmss")).append(" +0000\" stop=\"").append(format(p.stop, "yyyyMMddHHmmss"))
                        .append(" +0000\" channel=\"").append(xml(c.optString("epg_channel_id"))).append("\"><title>").append(xml(p.title))
                        .append("</title><desc>").append(xml("Programa " + p.title + " em " + c.optString("name") + ".")).append("</desc></programme>\n");
        }
        return x.append("</tv>\n").toString();
    }

    /** The account's M3U playlist: live channels, movies and one line per episode ("Name S01E02"). */
    private String m3u(String username, String password) throws JSONException {
        String auth = "/" + encode(username) + "/" + encode(password) + "/";
        StringBuilder m = new StringBuilder("#EXTM3U url-tvg=\"" + iptvBase + "/xmltv.php?username=" + encode(username) + "&password=" + encode(password) + "\"\n");
        JSONArray live = data.getJSONArray("live"), vod = data.getJSONArray("vod"), series = data.getJSONArray("series");
        for (int i = 0; i < live.length(); i++) {
            JSONObject c = live.getJSONObject(i);
            entry(m, c.optString("epg_channel_id"), c.optString("stream_icon"), category("live", c), c.optString("name"), "/live" + auth + c.optString("stream_id") + ".ts");
        }
        for (int i = 0; i < vod.length(); i++) {
            JSONObject v = vod.getJSONObject(i);
            entry(m, "", v.optString("stream_icon"), category("vod", v), v.optString("name"), "/movie" + auth + v.optString("stream_id") + "." + v.optString("container_extension"));
        }
        for (int i = 0; i < series.length(); i++) {
            JSONObject s = series.getJSONObject(i), episodes = s.getJSONObject("episodes");
            for (String season : keys(episodes))
                for (int e = 0; e < episodes.getJSONArray(season).length(); e++) {
                    JSONObject ep = episodes.getJSONArray(season).getJSONObject(e);
                    String title = String.format(Locale.ROOT, "%s S%02dE%02d", s.optString("name"), Integer.parseInt(season), ep.optInt("episode_num"));
                    entry(m, "", s.optString("cover"), category("series", s), title, "/series" + auth + ep.optString("id") + "." + ep.optString("container_extension"));
                }
        }
        return m.toString();
    }

    private void entry(StringBuilder m, String tvgId, String logo, String group, String title, String path) {
        m.append("#EXTINF:-1 tvg-id=\"").append(tvgId).append("\" tvg-name=\"").append(title).append("\" tvg-logo=\"").append(logo)
                .append("\" group-title=\"").append(group).append("\",").append(title).append('\n').append(iptvBase).append(path).append('\n');
    }

    private String category(String kind, JSONObject item) throws JSONException {
        JSONArray categories = data.getJSONArray(kind + "_categories");
        for (int i = 0; i < categories.length(); i++)
            if (categories.getJSONObject(i).optString("category_id").equals(item.optString("category_id"))) return categories.getJSONObject(i).optString("category_name");
        return "";
    }

    /**
     * /live|movie|series/U/P/ID.ext and /timeshift/U/P/MINUTES/DATE/ID.ts: 401 for an account that
     * may not watch, 404 for an unknown id (or a channel without archive), the entry's http_error
     * if it has one, else an HLS playlist.
     */
    private Reply stream(String rawPath) {
        String[] p = rawPath.split("/");
        for (int i = 0; i < p.length; i++) p[i] = URLDecoder.decode(p[i].replace("+", "%2B"), StandardCharsets.UTF_8);
        String kind = p.length > 1 ? p[1] : "";
        boolean timeshift = kind.equals("timeshift");
        if (!(timeshift ? p.length == 7 : p.length == 5 && List.of("live", "movie", "series").contains(kind))) return text(404, "text/plain", "Not found");
        if (!"Active".equals(status(account(p[2], p[3])))) return text(401, "text/plain", "Unauthorized");
        String file = p[p.length - 1], id = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
        JSONObject item;
        try {
            item = kind.equals("movie") ? find("vod", "stream_id", id) : kind.equals("series") ? episode(id) : find("live", "stream_id", id);
        } catch (JSONException e) {
            item = null;
        }
        if (item == null || timeshift && item.optInt("tv_archive") != 1) return text(404, "text/plain", "Not found");
        if (item.has("http_error")) return text(item.optInt("http_error"), "text/plain", "Stream unavailable");
        // Catch-up lasts the requested minutes; movies and episodes are three 4-second segments.
        double segment = timeshift ? Math.max(1, parseInt(p[4])) * 20.0 : 4.0;
        // Only playlist text is returned; the segment and rendition names it lists are not served
        // as media by this class, unlike a real stream.
        return text(200, "application/vnd.apple.mpegurl", playlist(kind.equals("live"), segment));
    }

    /**
     * Live: a sliding window of three segments without an end. Otherwise a finite playlist that also
     * carries two quality variants and Portuguese/English audio and subtitle renditions.
     */
    private static String playlist(boolean live, double segment) {
        StringBuilder h = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:4\n");
        if (!live) {
            for (String[] lang : new String[][]{{"pt", "Português", "YES"}, {"en", "English", "NO"}}) {
                h.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"").append(lang[1]).append("\",LANGUAGE=\"").append(lang[0]).append("\",DEFAULT=").append(lang[2]).append(",AUTOSELECT=YES,CHANNELS=\"2\",URI=\"audio_").append(lang[0]).append(".m3u8\"\n");
                h.append("#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"").append(lang[1]).append("\",LANGUAGE=\"").append(lang[0]).append("\",DEFAULT=NO,AUTOSELECT=YES,URI=\"subs_").append(lang[0]).append(".m3u8\"\n");
            }
            h.append("#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720,CODECS=\"avc1.64001f,mp4a.40.2\",AUDIO=\"aud\",SUBTITLES=\"subs\"\nvideo_720.m3u8\n");
            h.append("#EXT-X-STREAM-INF:BANDWIDTH=5000000,RESOLUTION=1920x1080,CODECS=\"avc1.640028,mp4a.40.2\",AUDIO=\"aud\",SUBTITLES=\"subs\"\nvideo_1080.m3u8\n");
            h.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        }
        // Live playlists advance one media-sequence number every 4 seconds of wall-clock time. For
        // example, at 1000 s the window is segment_250 to segment_252, so a reloading player sees
        // the window slide.
        long first = live ? now() / 4 : 0;
        h.append("#EXT-X-TARGETDURATION:").append((long) Math.ceil(segment)).append("\n#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        for (long i = first; i < first + 3; i++) h.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\nsegment_%d.ts\n", segment, i));
        return live ? h.toString() : h.append("#EXT-X-ENDLIST\n").toString();
    }

    /** A PNG poster (200x300) or, for names starting with "logo", a square logo; its colour comes from the name. */
    private static byte[] image(String name) {
        boolean logo = name.startsWith("logo");
        // The picture is one colour fading toward half brightness at the bottom, not real artwork.
        // Each row scales the seed's red, green and blue bytes by (2h - y)/(2h), and OR-ing in
        // 0x404040 keeps every channel at 64 or above.
        int w = logo ? 160 : 200, h = logo ? 160 : 300, seed = name.hashCode() | 0x404040;
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            rows.write(0);
            for (int x = 0; x < w; x++) for (int shift = 16; shift >= 0; shift -= 8) rows.write(((seed >> shift) & 0xff) * (2 * h - y) / (2 * h));
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream(), png = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write(rows.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] content) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(content);
        png.writeBytes(ByteBuffer.allocate(8).putInt(content.length).put(name).array());
        png.writeBytes(content);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- Small helpers ----

    private static Reply json(int status, Object value) {return text(status, JSON, value.toString());}

    private static Reply error(int status, String message) {return json(status, "{\"error\":" + JSONObject.quote(message) + "}");}

    private static Reply text(int status, String type, String body) {return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));}

    private static String read(File file) throws IOException {return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);}

    private static long now() {return System.currentTimeMillis() / 1000;}

    private static int parseInt(String value) {
        try {return Integer.parseInt(value);} catch (NumberFormatException e) {return 0;}
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static List<String> keys(JSONObject object) {
        List<String> out = new ArrayList<>();
        object.keys().forEachRemaining(out::add);
        out.sort((a, b) -> Integer.compare(parseInt(a), parseInt(b)));
        return out;
    }

    private static String format(long seconds, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(seconds * 1000));
    }

    private static String encode(String value) {return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");}

    private static String xml(String text) {return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");}

    private static String sha256(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02x", b));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

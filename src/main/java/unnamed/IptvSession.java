/*
 * Manages one viewer session of a streaming client: it loads the panel connection settings, signs
 * in to a player API server or imports an M3U playlist, and keeps the resulting live, movie and
 * series catalogues in memory. Loading goes through request, which adds panel headers and retries
 * once on transport errors, and through fetchCached, which stores validated JSON responses in the
 * local database under cacheKey. login and loadM3u set cacheKey, baseUrl and the credentials that
 * the catalogue, info and stream-URL methods then read. Device and activation tokens are kept
 * encrypted in SharedPreferences with SessionCrypto and are sent back to the panel on later
 * requests.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.turboflix.tv.CatalogLoader;
import com.turboflix.tv.UltraApp;

import j$.util.Base64;
import j$.util.DesugarCollections;
import j$.util.DesugarTimeZone;
import j$.util.concurrent.ConcurrentHashMap;
import j$.util.concurrent.ConcurrentMap$_EL;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

/**
 * Holds session state in volatile fields and concurrent maps, so background catalogue loaders and
 * UI code can read it without taking a lock.
 */
public final class IptvSession {
    /**
     * Total size given to InfoCache, which is 4 MiB.
     */
    private static final long MAX_INFO_CACHE_BYTES = 4 * 1024 * 1024;
    /**
     * loadInfo keeps a response in memory only if it has at most 512 KiB characters; larger
     * responses are still cached in the database.
     */
    private static final long MAX_SINGLE_INFO_BYTES = 512 * 1024;
    /**
     * Activation revision, saved with the credentials and reset to 0 by logout.
     */
    public volatile int revision;
    /**
     * Counts category and stream-list requests; request increments it once per call, not once per
     * retry attempt.
     */
    public final AtomicInteger requestCount = new AtomicInteger();
    public final ExecutorService loaderPool = Executors.newFixedThreadPool(3);
    public final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    public final SharedPreferences prefs;
    public final CacheDatabase database;
    public final ConnectionConfig connection;
    public final String apiBase;
    public final SessionCrypto cipher;
    public final OkHttpClient httpClient;
    public volatile String baseUrl = "";
    public volatile String username = "";
    public volatile String password = "";
    public volatile String cacheKey = "";
    public volatile String m3uUrl = "";
    public volatile String trialServer = "";
    public volatile JSONObject accountInfo = new JSONObject(), supportConfig = new JSONObject();
    public volatile String serverId = "";
    public volatile JSONArray serverList = new JSONArray();
    /**
     * Keyed by "live", "movie" and "series"; the values are replaced as whole lists, never changed
     * in place, so getCatalog can detect changes by identity.
     */
    public final ConcurrentHashMap<String, List<ContentItem>> streamsByKind = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, List<Category>> categoriesByKind = new ConcurrentHashMap<>();
    public final Object lock = new Object();
    /**
     * Snapshots built by getCatalog, valid only while their item and category lists are the exact
     * objects stored in the two maps above.
     */
    public final ConcurrentHashMap<String, CatalogSnapshot> catalogCache = new ConcurrentHashMap<>();
    /**
     * Time in milliseconds when loadKind last stored each kind; refreshIfStale uses it.
     */
    public final ConcurrentHashMap<String, Long> loadedAt = new ConcurrentHashMap<>();
    public final InfoCache infoCache = new InfoCache((int) MAX_INFO_CACHE_BYTES);
    /**
     * Set after activation has loaded a catalogue; login and loadM3u clear it first.
     */
    public volatile boolean loaded;

    /**
     * Builds every dependency in a fixed order: the connection settings must be read before
     * apiBase is used to check panel_identity, and prefs must exist before the stored config and
     * account are restored.
     */
    public IptvSession(UltraApp app) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(120L, TimeUnit.SECONDS);
        builder.callTimeout(300L, TimeUnit.SECONDS);
        httpClient = new OkHttpClient(builder);
        ConnectionConfig config;
        // Reads assets/connection.json and fails as soon as it goes past 10,000 bytes; any read or
        // parse error leaves an empty config, which getApi later reports.
        try (InputStream in = app.getAssets().open("connection.json"); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024]; int length;
            while((length = in.read(buffer)) != -1){out.write(buffer, 0, length); if(out.size() > 10_000) throw new IOException("Configuração muito grande");}
            config = ConnectionConfig.parse(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e){config = new ConnectionConfig(0, "", "");}
        connection = config; apiBase = connection.url;
        // Write-ahead logging lets catalogue readers and writers on different threads use the
        // database at the same time.
        database = new CacheDatabase(app, "ultra.db", null, 3); database.setWriteAheadLoggingEnabled(true);
        prefs = app.getSharedPreferences("preferences", android.content.Context.MODE_PRIVATE);
        cipher = new SessionCrypto(app);
        // Stored device and session secrets belong to one panel; drop them when the panel changes.
        if (!prefs.getString("panel_identity", apiBase).equals(apiBase))prefs.edit().remove("device_token").remove("remote_token").remove("credentials").remove("support_config").remove("support_account").remove("pending_trial").apply();
        // The default in the check above is apiBase, so on a first run nothing is removed and the
        // panel is simply recorded.
        prefs.edit().putString("panel_identity", apiBase).apply();
        // commit writes synchronously, so the autoplay default is on disk before any screen reads
        // it.
        if (!prefs.contains("autoplay")) prefs.edit().putBoolean("autoplay", true).commit();
        OkHttpClient.Builder secondaryBuilder = new OkHttpClient.Builder();
        secondaryBuilder.connectTimeout(6L, TimeUnit.SECONDS);
        secondaryBuilder.readTimeout(8L, TimeUnit.SECONDS);
        secondaryBuilder.callTimeout(10L, TimeUnit.SECONDS);
        new OkHttpClient(secondaryBuilder);
        // Validate the cached weather entry; an invalid entry is ignored.
        String weather = prefs.getString("weather_v2",""); try {
            JSONObject object = new JSONObject(weather);
            String city = object.getString("city");
            object.getString("query");
            double temperature = object.getDouble("temperature");
            object.getInt("code");
            object.getBoolean("day");
            object.getLong("saved");
            if(city.trim().isEmpty() || Double.isInfinite(temperature) || Double.isNaN(temperature) || temperature<-100 || temperature>70) throw new IllegalArgumentException("Invalid weather");
        } catch (Exception ignored) {}
        // Restores the last support config and the signed-in account for display; the password is
        // not restored here because only saveCredentials stores it, encrypted. A malformed saved
        // value leaves the defaults.
        try {
            supportConfig = new JSONObject(prefs.getString("support_config","{}")); applyBranding(); JSONObject saved = new JSONObject(prefs.getString("support_account","{}")); username = saved.optString("username"); baseUrl = saved.optString("server"); JSONObject savedAccount = saved.optJSONObject("account"); if (savedAccount != null)accountInfo = savedAccount;
        } catch (JSONException ignored) {}
    }

    /**
     * URLEncoder form-encodes a space as "+", so it is turned into "%20" for URL path segments;
     * for example "a b" becomes "a%20b". A literal "+" has already become "%2B" and is not
     * affected.
     */
    public static String urlEncode(String value) {
        try {return URLEncoder.encode(value, "UTF-8").replace("+", "%20");} catch (Exception e) {throw new IllegalStateException(e);}
    }

    /**
     * Returns the 64-character lowercase hex digest. It is used for cache keys, item ids and the
     * stored login signature.
     */
    public static String sha256(String raw) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256").digest(raw.getBytes("UTF-8"));
            StringBuilder out = new StringBuilder(); for (byte b : bytes) out.append(String.format("%02x", b));
            return out.toString();
        } catch (Exception e) {throw new IllegalStateException(e);}
    }

    /**
     * Returns Unix seconds in UTC, or 0 for null, an unknown format or trailing text, because the
     * parse position must reach the end of the string.
     */
    public static long parseDate(String value) {
        if (value == null) return 0; String text = value.trim(), pattern;
        // Accepts 14 digits with or without a four-digit offset, or ISO-8601 with a "Z" or numeric
        // offset.
        if (text.matches("[0-9]{14} [+-][0-9]{4}")) pattern = "yyyyMMddHHmmss Z";
        else if (text.matches("[0-9]{14}")) pattern = "yyyyMMddHHmmss";
        else if (text.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}(Z|[+-][0-9]{2}:?[0-9]{2})")) {
            // SimpleDateFormat's Z pattern expects an offset such as +0000, so "Z" becomes "+0000"
            // and "+02:00" becomes "+0200".
            if (text.endsWith("Z")) text = text.substring(0, text.length() - 1) + "+0000";
            else text = text.replaceAll("([+-][0-9]{2}):([0-9]{2})$", "$1$2");
            pattern = "yyyy-MM-dd'T'HH:mm:ssZ";
        }
        else return 0;
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // into the next year.
        formatter.setLenient(false); formatter.setTimeZone(DesugarTimeZone.getTimeZone("UTC")); ParsePosition position = new ParsePosition(0);
        Date date = formatter.parse(text, position);
        // Times before the epoch are clamped to 0, the same value used for failure.
        return date == null || position.getIndex() != text.length() ? 0 : Math.max(0, date.getTime() / 1000);
    }

    /**
     * Returns the input unchanged unless the whole string is Base64 text that decodes to readable
     * UTF-8, so plain titles pass through untouched.
     */
    public static String decodeBase64(String raw) {
        if (raw == null || raw.isEmpty()) return raw;
        try {
            // Whitespace is removed first so Base64 that was wrapped across lines still decodes.
            String compact = raw.replaceAll("[\\r\\n\\t ]", "");
            byte[] bytes = Base64.getDecoder().decode(compact);
            // Only accept canonical Base64 that decodes to printable UTF-8 text.
            if (!Base64.getEncoder().withoutPadding().encodeToString(bytes).equals(compact.replaceAll("=+$", ""))) return raw;
            String decoded = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString();
            // Control characters other than newline, carriage return and tab mean the bytes were
            // not text, so the original string is kept.
            for (int i = 0; i < decoded.length(); i++)if (Character.isISOControl(decoded.charAt(i)) && "\n\r\t".indexOf(decoded.charAt(i)) < 0) return raw; return decoded;
        } catch (Exception ignored) {}
        return raw;
    }

    /**
     * Collects the programmes for one channel from an XMLTV document using a streaming SAX parse.
     * It returns an empty array for empty input or an empty channel id, and null for documents
     * over 30,000,000 characters.
     */
    public static JSONArray parseEpg(String xml, String channelId) throws IOException, ParserConfigurationException, SAXException {
        JSONArray programs = new JSONArray();
        if(xml==null||xml.isEmpty()||channelId.isEmpty())return programs;
        if(xml.length()>30_000_000){Notifier.report("EPG excedeu o tamanho permitido."); return null;}
        SAXParserFactory factory=SAXParserFactory.newInstance(); factory.setValidating(false);
        // Not every parser supports secure processing, so a failure to enable it is ignored. The
        // external-entity features set next are required, and they throw if they are not
        // supported.
        try{factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing",true);}catch(ParserConfigurationException|SAXException ignored){}
        XMLReader reader=factory.newSAXParser().getXMLReader(); reader.setFeature("http://xml.org/sax/features/external-general-entities",false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities",false); try{reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);}catch(SAXNotRecognizedException|SAXNotSupportedException ignored){}
        // The resolver replaces the lookup of any remaining external entity or DTD, so the parse
        // never reads files or the network.
        reader.setEntityResolver(new NullEntityResolver());
        reader.setContentHandler(new EpgHandler(channelId, programs)); reader.parse(new InputSource(new StringReader(xml)));
        return programs;
    }

    /**
     * synchronized so two concurrent activations cannot each create and save a different remote
     * token.
     */
    public synchronized JSONObject activate() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        String pending = prefs.getString("remote_token", "");
        final String remoteToken;
        // On first use a 32-byte random token (64 hex characters) is saved, encrypted, before the
        // request is sent. If the request fails, the next attempt reuses the same token. A failed
        // commit aborts so no token is sent unless it is stored.
        if (pending.isEmpty()) {
            byte[] randomBytes = new byte[32]; new SecureRandom().nextBytes(randomBytes); StringBuilder token = new StringBuilder();
            for (byte one : randomBytes)token.append(String.format("%02x", one));
            remoteToken = token.toString();
            if (!prefs.edit().putString("remote_token", cipher.encryptPayload(remoteToken)).commit())throw new IOException("Não foi possível salvar a ativação.");
        } else remoteToken = cipher.decryptPayload(pending);
        JSONObject response = new JSONObject(request(apiBase + "/api/activation.php", new JSONObject().put("friendly_device_id", friendlyDeviceId()).put("device_id", deviceId()).put("token", remoteToken)));
        JSONObject data = response.optJSONObject("data");
        // Both success and a data object are required; otherwise the caller gets an IOException
        // with a support message.
        if (!response.optBoolean("success") || data == null)throw new IOException("Não foi possível verificar sua ativação. Fale com o suporte.");
        // The panel may issue a new token; it replaces the stored one only when it is non-empty
        // and different.
        String rotated = data.optString("token"); if (!rotated.isEmpty() && !rotated.equals(remoteToken))prefs.edit().putString("remote_token", cipher.encryptPayload(rotated)).commit();
        return data;
    }

    /**
     * Stores the whole session, including the password, as one encrypted JSON string; the
     * remote_session and remote_revision entries record activation state.
     */
    public void saveCredentials() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        prefs.edit().putString("credentials", cipher.encryptPayload(new JSONObject().put("username", username).put("password", password).put("m3u", m3uUrl).put("trial_server", trialServer).put("server_id", serverId).put("remote_session", loaded).put("remote_revision", revision).toString())).apply();
    }

    /**
     * Stored unencrypted and without the password, so the constructor can show the account before
     * decryption happens.
     */
    public void saveSupportAccount() throws JSONException {prefs.edit().putString("support_account",new JSONObject().put("username", username).put("server", baseUrl).put("account", accountInfo).toString()).apply();}

    /**
     * An inactive or unparseable activation is reported and the method returns without changing
     * the session.
     */
    public void handleActivation(JSONObject activation, ProgressListener progress) throws IOException, InterruptedException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        if(!activation.optBoolean("active")){Notifier.report("Conta desativada. Fale com o suporte para continuar assistindo.");return;}
        String m3u=activation.optString("m3u_url"); HttpUrl parsed=HttpUrl.parse(m3u); if(parsed==null){Notifier.report("Não foi possível preparar seu acesso. Fale com o suporte.");return;}
        progress.onStatus("Ativação recebida. Carregando seu conteúdo...");
        // A get.php URL that has both username and password goes through a normal API login and a
        // catalogue load; a refused login (reported by login) ends it. Any other URL is treated as an
        // M3U playlist; one that does not load (reported by loadM3u) ends it with no session key.
        if(parsed.encodedPath().endsWith("/get.php")&&parsed.queryParameter("username")!=null&&parsed.queryParameter("password")!=null){AccountCredentials account=AccountCredentials.fromActivation(activation);
            login((String) account.username,(String) account.password,progress,(String) account.server); if(cacheKey.isEmpty())return; loaded=true; revision=activation.optInt("revision"); saveCredentials(); loadCatalogs(false,progress);
        } else {if(!loadM3u(m3u,false)){cacheKey="";return;} loaded=true; revision=activation.optInt("revision"); saveSupportAccount(); saveCredentials();}
    }

    /**
     * Loads all three kinds in parallel threads, then retries failures on the calling thread. With
     * an M3U session it reloads the playlist instead.
     */
    public void loadCatalogs(boolean force, ProgressListener progress) {
        try {
            // With automatic refresh, cached data is reused for refresh_hours hours; for example
            // the default 12 gives 43,200,000 ms. With it off, -1 is passed to database.read.
            if(!m3uUrl.isEmpty()){loadM3u(m3uUrl,force);return;} boolean automatic=prefs.getBoolean("auto_refresh",true); long maxAge=automatic?supportConfig.optLong("refresh_hours",12)*3600000:-1;
            String[] kinds={"live","movie","series"};
            CatalogLoader[] loaders=new CatalogLoader[3];
            progress.onStatus("Carregando canais, filmes e séries…");
            for(int i=0;i<3;i++){CatalogLoader l=new CatalogLoader(this,kinds[i],force);l.maxAge=maxAge;loaders[i]=l;(l.thread=new Thread(l,"CatalogLoader")).start();}
            // Threads are joined in the order live, movie, series, so onLoaded fires in that order
            // even if a later kind finishes first.
            try{for(int i=0;i<3;i++){loaders[i].thread.join();progress.onLoaded(kinds[i]);}}
            catch(InterruptedException e){for(int i=0;i<3;i++)loaders[i].thread.interrupt();throw e;}
            // Retry each failed kind once on this thread.
            for(int i=0;i<3;i++){CatalogLoader l=loaders[i];if(l.error!=null){String a=kinds[i];l.error=null;try{loadKind(maxAge,a,force);}catch(InterruptedException ex){throw ex;}catch(Throwable ex){l.error=ex;}}}
            // Only the loss of both movies and series is fatal; a kind that still failed after the
            // retry is otherwise left without data.
            if(loaders[1].error!=null&&loaders[2].error!=null)throw new IOException("Não foi possível carregar filmes e séries. Verifique sua conexão e tente novamente.",loaders[1].error);
        } catch (Throwable t) {throw sneakyThrow(t);}
    }

    /**
     * Returns true when the item name plus its category name is flagged by StringUtils.isAdult, or
     * when the item's category is in the adult_categories preference.
     */
    public boolean isAllowed(ContentItem item) {return StringUtils.isAdult(item.name + " " + categoryName(item)) || prefs.getStringSet("adult_categories", Collections.emptySet()).contains(item.categoryId);}

    /**
     * Builds the player_api.php URL from baseUrl with the username, password, an optional action
     * and one optional extra parameter. An empty action gives the plain account request that login
     * uses.
     */
    public String callPlayerApi(String action, String extraName, String extraValue) throws EOFException {
        HttpUrl.Builder b = HttpUrl.parse(baseUrl + "/player_api.php").newBuilder();
        b.addQueryParameter("username", username);
        b.addQueryParameter("password", password);
        if (!action.isEmpty()) b.addQueryParameter("action", action);
        if (extraName != null) b.addQueryParameter(extraName, extraValue);
        return b.build().toString();
    }

    public String fetchCached(String action, String extraName, String extraValue, boolean remoteOnly, long maxAge) throws EOFException, JSONException {
        // Cache key for the database, for example "get_vod_info|vod_id=42", scoped by cacheKey so
        // different accounts never share rows.
        String requestKey = action + (extraName == null ? "" : "|" + extraName + "=" + extraValue);
        // remoteOnly skips the read but still writes the fresh result, so a forced refresh updates
        // the cache.
        String cached = remoteOnly ? null : database.read(maxAge, cacheKey, requestKey);
        if (cached != null) return cached;
        String fresh = request(callPlayerApi(action, extraName, extraValue), null);
        // Make sure the response is valid JSON before caching it.
        new JSONTokener(fresh).nextValue(); database.write(cacheKey, requestKey, fresh);
        return fresh;
    }

    public String timeshiftUrl(ContentItem item, long startSeconds, int durationMinutes) {
        // Formats the start in the device's default time zone, unlike parseDate, which always uses
        // UTC.
        String when = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(new Date(startSeconds * 1000));
        return PathUtils.concat(new StringBuilder().append(baseUrl).append("/timeshift/").append(urlEncode(username)).append("/").append(urlEncode(password)).append("/").append(durationMinutes).append("/").append(when).append("/"), item.id, ".ts");
    }

    @SuppressWarnings("unchecked")
    public String categoryName(ContentItem item) {
        // Episodes have no categories of their own and use the series category list.
        String kind = item.kind.equals("episode") ? "series" : item.kind;
        // Linear search over the kind's categories; an unknown id or a kind not yet loaded gives
        // "".
        for (Category c : (List<Category>) ConcurrentMap$_EL.getOrDefault(categoriesByKind, kind, Collections.EMPTY_LIST))
            if (c.id.equals(item.categoryId)) return c.name;
        return "";
    }

    /**
     * Overrides the app name and colours in supportConfig and replaces fixed brand spellings in
     * the displayed texts. It runs after each config load, so the stored config is already
     * changed.
     */
    public void applyBranding() throws JSONException {
        supportConfig.put("app_name", "NETFLIX");
        supportConfig.put("primary_color", "#e50914");
        supportConfig.put("focus_color", "#e50914");
        supportConfig.put("secondary_color", "#080808");
        for (String key : new String[]{"login_title", "login_subtitle", "support_name", "footer"})
            if (supportConfig.has(key)) supportConfig.put(key, supportConfig.optString(key).replace("Nova Stream", "NETFLIX").replace("NovaStream", "NETFLIX").replace("NOVASTREAM", "NETFLIX"));
    }

    /**
     * In M3U mode the info is built from the item's own data, since there is no info API.
     * Otherwise it checks a 24-hour memory cache, then a 24-hour database cache, then the server.
     */
    public JSONObject loadInfo(ContentItem item) throws EOFException, JSONException {
        if (!m3uUrl.isEmpty()) {
            JSONObject info = new JSONObject().put("info", item.data);
            if (item.kind.equals("series")) info.put("episodes", item.data.optJSONObject("episodes"));
            return info;
        }
        String key = infoKey(item);
        InfoEntry cached = infoCache.get(infoKey(item));
        if (cached != null && System.currentTimeMillis() - cached.savedAt < 86_400_000)
            return new JSONObject(cached.json);
        String response = fetchCached(item.kind.equals("series") ? "get_series_info" : "get_vod_info", item.kind.equals("series") ? "series_id" : "vod_id", item.id, false, 86_400_000);
        JSONObject result = new JSONObject(response);
        // Oversized responses skip the memory cache so that a single large series cannot push out
        // the rest of InfoCache.
        if (response.length() <= MAX_SINGLE_INFO_BYTES)
            infoCache.put(key, new InfoEntry(response, result.optJSONObject("info")));
        return result;
    }

    /**
     * Includes the server, account key and playlist URL, so switching accounts or playlists never
     * returns another session's cached info.
     */
    public String infoKey(ContentItem item) {return baseUrl + "|" + cacheKey + "|" + m3uUrl + "|" + item.kind + "|" + item.id;}

    /**
     * Random UUID created on first use and then kept for the life of the app's preferences.
     */
    public String deviceId() {SharedPreferences p = prefs; String id = p.getString("device_id", ""); if (id.isEmpty()) {id = UUID.randomUUID().toString(); p.edit().putString("device_id", id).apply();} return id;}

    /**
     * Returns the response body, or null after reporting a URL that cannot be parsed or is not
     * http or https. Every other failure is thrown unchecked through sneakyThrow.
     */
    public String request(String url, JSONObject postData) {
        try {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null || !Arrays.asList("https", "http").contains(parsed.scheme())) {Notifier.report("Endereço inválido.");return null;}
            String action = parsed.queryParameter("action");
            // These actions fetch whole category or stream lists, which requestCount tracks.
            if (action != null && (action.endsWith("_categories") || action.equals("get_series") || action.endsWith("_streams")))
                requestCount.incrementAndGet();
            Request.Builder builder = new Request.Builder();
            builder.url(parsed);
            builder.header("User-Agent", "StreamPlayPlus/1.0.0");
            // Only panel URLs get the connection token and the decrypted device bearer token, so
            // they are never sent to streaming servers.
            if (connection.isPanelUrl(parsed)) {
                String token = connection.token;
                builder.header("X-App-Connection", token);
                SharedPreferences p = prefs;
                String encryptedDeviceToken = p.getString("device_token", "");
                if (!encryptedDeviceToken.isEmpty())builder.header("Authorization", "Bearer ".concat(cipher.decryptPayload(encryptedDeviceToken)));
            }
            if (postData != null) {
                String json = postData.toString();
                // Encode with the media type's charset; append UTF-8 when none is declared.
                MediaType mediaType = MediaType.get("application/json; charset=utf-8");
                Charset charset = StandardCharsets.UTF_8;
                Charset declared = mediaType.charset(null);
                // When no charset is declared, the media type is rebuilt with UTF-8 and the
                // default charset UTF-8 is used for encoding.
                if (declared == null) {
                    MediaType withCharset = null;
                    try {withCharset = MediaType.get(mediaType + "; charset=utf-8");} catch (IllegalArgumentException ignored) {}
                    mediaType = withCharset;
                } else charset = declared;
                byte[] bytes = json.getBytes(charset);
                int length = bytes.length;
                Util.checkOffsetAndCount(bytes.length, 0L, length);
                builder.method("POST", RequestBody.create(bytes, mediaType, 0, length));
            }
            IOException lastError = null;
            // At most two attempts. A panel call gets its own client per attempt with a
            // TransferTimingListener attached.
            for (int attempt = 0; attempt < 2; attempt++) {
                OkHttpClient client = httpClient;
                if (connection.isPanelUrl(parsed)) {
                    OkHttpClient.Builder panelBuilder = client.newBuilder();
                    panelBuilder.eventListener(new TransferTimingListener(parsed));
                    panelBuilder.followRedirects(false);
                    panelBuilder.followSslRedirects(false);
                    client = new OkHttpClient(panelBuilder);
                }
                Request httpRequest = builder.build();
                Call call = client.newCall(httpRequest);
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    if (body == null) throw new IOException(response.isSuccessful() ? "Servidor retornou resposta vazia." : "Servidor retornou HTTP " + response.code() + ".");
                    String text = body.string();
                    // If the response is not successful, a JSON "error" field in the body becomes the message; a
                    // body that is not JSON or has no error text gives the status code instead.
                    if (!response.isSuccessful()) {
                        try {
                            String message = new JSONObject(text).optString("error", "");
                            if (!message.isEmpty()) throw new IOException(message);
                        } catch (JSONException ignored) {}
                        throw new IOException("Servidor retornou HTTP " + response.code() + ".");
                    }
                    // Bodies over 60,000,000 characters are rejected even after they have been
                    // fully read.
                    if (text.length() > 60_000_000) throw new IOException("Resposta excedeu o tamanho permitido.");
                    return text;
                } catch (IOException e) {
                    lastError = e;
                }
                // Cancellation is turned into InterruptedException so callers can tell it apart
                // from a network failure and stop instead of retrying.
                if (Thread.currentThread().isInterrupted() || call.isCanceled()) throw new InterruptedException("Operação cancelada");
                // Retry a GET once after a transport failure.
                boolean idempotentTransport = postData == null && (lastError instanceof SocketException || lastError instanceof EOFException || lastError instanceof SocketTimeoutException);
                if (!idempotentTransport) break;
            }
            // Reached after the last attempt fails or when a failure may not be retried; the
            // message comes from MessageUtils.describe.
            throw new IOException(MessageUtils.describe(lastError), lastError);
        } catch (Throwable t) {throw sneakyThrow(t);}
    }

    /**
     * Short ID shown to the user, seven characters from 36 symbols, giving 36^7 (about 78 billion)
     * combinations. A stored value that does not match the pattern, including an empty one on
     * first run, is replaced.
     */
    public synchronized String friendlyDeviceId() {
        String stored = prefs.getString("friendly_device_id", "");
        if (!stored.matches("[A-Z0-9]{7}")) {
            Random random = new SecureRandom(); StringBuilder identifier = new StringBuilder();
            for (int i = 0; i < 7; i++) identifier.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt(36)));
            stored = identifier.toString();
            // commit is synchronous, so a failed save throws rather than returning an ID that
            // would change on the next launch.
            if (!prefs.edit().putString("friendly_device_id", stored).commit()) throw new IllegalStateException("Não foi possível salvar o ID do dispositivo");
        } return stored;
    }

    public boolean isHidden(ContentItem item) {
        if (item.kind.equals("live")) return true;
        // For other kinds, hiding works per category through a hidden_movie or hidden_series
        // string set; episodes use the series set.
        String group = item.kind.equals("episode") ? "series" : item.kind;
        return prefs.getStringSet("hidden_" + group, Collections.emptySet()).contains(item.categoryId);
    }

    /**
     * Returns a snapshot per kind and rebuilds it only when loadKind or loadM3u has stored new
     * list objects; synchronized so concurrent callers share one rebuild.
     */
    @SuppressWarnings("unchecked")
    public synchronized CatalogSnapshot getCatalog(String kind) {
        List<ContentItem> source = (List<ContentItem>) ConcurrentMap$_EL.getOrDefault(streamsByKind, kind, Collections.EMPTY_LIST);
        List<Category> categories = (List<Category>) ConcurrentMap$_EL.getOrDefault(categoriesByKind, kind, Collections.EMPTY_LIST);
        CatalogSnapshot snapshot = catalogCache.get(kind);
        if (snapshot == null || snapshot.items != source || snapshot.categories != categories) {
            snapshot = new CatalogSnapshot(source, categories);
            catalogCache.put(kind, snapshot);
        }
        return snapshot;
    }

    public void loadKind(long maxAge, String kind, boolean forceRefresh) throws EOFException, InterruptedException, JSONException {
        // The API names movies "vod", so movie maps to get_vod_categories and get_vod_streams,
        // while series use get_series.
        String apiName = kind.equals("movie") ? "vod" : kind;
        JSONArray categories = new JSONArray(fetchCached("get_" + apiName + "_categories", null, null, forceRefresh, maxAge));
        ArrayList<Category> parsedCategories = new ArrayList<>();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            if (category != null) parsedCategories.add(new Category(category.optString("category_id"), category.optString("category_name")));
        }
        // Categories are stored before the stream request, so for a short time readers can see new
        // categories together with the old items.
        categoriesByKind.put(kind, DesugarCollections.unmodifiableList(parsedCategories));
        JSONArray streams = new JSONArray(fetchCached(kind.equals("series") ? "get_series" : "get_" + apiName + "_streams", null, null, forceRefresh, maxAge));
        ArrayList<ContentItem> parsedStreams = new ArrayList<>();
        for (int i = 0; i < streams.length(); i++) {
            // Checked for each item so that loadCatalogs can stop a large list part way through by
            // interrupting the thread.
            if (Thread.currentThread().isInterrupted()) throw new InterruptedException();
            JSONObject stream = streams.optJSONObject(i);
            if (stream != null) parsedStreams.add(new ContentItem(kind, stream));
        }
        streamsByKind.put(kind, DesugarCollections.unmodifiableList(parsedStreams));
        // Stamped only after both lists are stored, so a failed load never looks fresh to
        // refreshIfStale.
        loadedAt.put(kind, System.currentTimeMillis());
        Log.i("MaxPlayCatalog", "Loaded kind=" + kind + " categories=" + parsedCategories.size() + " items=" + parsedStreams.size());
    }

    /**
     * Switches the session to playlist mode: it resets the account fields, downloads or reuses the
     * playlist, and rebuilds every catalogue from it. An invalid URL or a body that is not M3U is
     * reported, the current catalogues are kept and false is returned.
     */
    public boolean loadM3u(String m3uUrl, boolean forceRefresh) throws EOFException, JSONException {
        HttpUrl parsed = HttpUrl.parse(m3uUrl);
        if (parsed == null) {Notifier.report("URL M3U inválida.");return false;}
        loaded = false;
        trialServer = "";
        // The key is the hash of the playlist URL, so each playlist has its own cached rows.
        cacheKey = sha256(m3uUrl);
        this.m3uUrl = m3uUrl;
        baseUrl = parsed.scheme() + "://" + parsed.host();
        username = "M3U";
        password = "";
        accountInfo = new JSONObject().put("status", "M3U");
        // A cached playlist is reused for up to 12 hours (43,200,000 ms) unless forceRefresh is
        // set.
        String list = forceRefresh ? null : database.read(43_200_000, cacheKey, "m3u");
        if (list == null) {
            list = request(m3uUrl, null);
            if (!list.trim().startsWith("#EXTM3U")) {Notifier.report("O endereço não retornou uma lista M3U válida.");return false;}
            database.write(cacheKey, "m3u", list);
        }
        // Also checks the cached copy, which the download branch above did not validate.
        if (!list.trim().startsWith("#EXTM3U")) {ErrorLogger.log("Lista M3U inválida.");return false;}
        Map<String, List<JSONObject>> streams = new LinkedHashMap<>();
        Map<String, Map<String, String>> categories = new LinkedHashMap<>();
        for (String kind : new String[]{"live", "movie", "series"}) {
            streams.put(kind, new ArrayList<>());
            categories.put(kind, new LinkedHashMap<>());
        }
        // Finds key="value" pairs such as group-title="News" and tvg-logo="...".
        Pattern attributes = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");
        // Matches titles such as "Show S01E02" or "Show T2 E5", case-insensitive; group 1 is the
        // show name and the season comes from group 2 or group 4.
        Pattern series = Pattern.compile("(?i)^(.*?)\\s*(?:S(\\d+)\\s*E(\\d+)|T(\\d+)\\s*E(\\d+))(.*)$");
        Map<String, JSONObject> seriesMap = new LinkedHashMap<>();
        // The title, logo and group from the latest #EXTINF line apply to the URL lines that
        // follow it.
        String title = "", logo = "", group = "Sem categoria";
        for (String raw : list.split("\\r?\\n")) {
            String line = raw.trim();
            if (line.startsWith("#EXTINF:")) {
                // The title follows the first comma outside quoted attribute values.
                int comma = -1; boolean quoted = false;
                for (int i = 0; i < line.length(); i++) {
                    char c = line.charAt(i);
                    if (c == '"') quoted = !quoted;
                    if (c == ',' && !quoted) {comma = i; break;}
                }
                // For example #EXTINF:-1 group-title="A, B",Channel gives title "Channel", because
                // the comma inside the quotes is skipped.
                title = comma < 0 ? "Sem título" : line.substring(comma + 1).trim();
                String attrs = comma < 0 ? line : line.substring(0, comma);
                Matcher found = attributes.matcher(attrs); group = "Sem categoria"; logo = "";
                while (found.find()) {
                    if (found.group(1).equals("group-title")) group = found.group(2);
                    if (found.group(1).equals("tvg-logo")) logo = found.group(2);
                }
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                try {
                    URI uri = new URI(line);
                    // Lines that are not http or https URLs with a host are skipped without
                    // changing the current title or group.
                    if (!Arrays.asList("http", "https").contains(uri.getScheme()) || uri.getHost() == null) continue;
                } catch(Exception ignored) {continue;}
                // Category ids are the first 12 hex characters of the group's hash, so equal group
                // names merge into one category.
                String categoryId = sha256(group).substring(0, 12);
                // Item ids come from the URL hash, so a URL that is listed twice gives two items
                // with the same id.
                String id = sha256(line);
                Matcher match = series.matcher(title);
                if (match.matches()) {
                    String seriesName = match.group(1).trim();
                    // Shows are keyed by group plus name, so the same show name in two groups
                    // becomes two separate series.
                    String seriesId = sha256(group + "|" + seriesName);
                    // parseInt removes leading zeros, so "S01" is stored as season "1"; the
                    // episode number stays as written, such as "02".
                    String season = String.valueOf(Integer.parseInt(match.group(match.group(2) == null ? 4 : 2)));
                    String episode = match.group(match.group(3) == null ? 5 : 3);
                    JSONObject show = seriesMap.get(seriesId);
                    if (show == null) {
                        // The first episode found sets the show's cover and category.
                        show = new JSONObject().put("series_id", seriesId).put("name", seriesName).put("cover", logo).put("category_id", categoryId).put("episodes", new JSONObject());
                        seriesMap.put(seriesId, show);
                        streams.get("series").add(show);
                    }
                    JSONObject episodes = show.getJSONObject("episodes");
                    if (!episodes.has(season)) episodes.put(season, new JSONArray());
                    episodes.getJSONArray(season).put(new JSONObject().put("id", id).put("title", title).put("episode_num", episode).put("season", season).put("stream_icon", logo).put("category_id", categoryId).put("direct_url", line));
                    categories.get("series").put(categoryId, group);
                } else {
                    // An item is a movie if its URL has a /movie/ path or ends in mp4, mkv, avi or
                    // mov (optionally followed by a query), or if its group mentions filme, movie
                    // or vod; everything else is live.
                    String kind = line.contains("/movie/") || line.matches("(?i).*\\.(mp4|mkv|avi|mov)(\\?.*)?") || StringUtils.normalize(group).matches(".*(filme|movie|vod).*") ? "movie" : "live";
                    streams.get(kind).add(new JSONObject().put("stream_id", id).put("name", title).put("stream_icon", logo).put("category_id", categoryId).put("direct_url", line));
                    categories.get(kind).put(categoryId, group);
                }
            }
        }
        // The maps are cleared only after the whole playlist has parsed, so a parse failure leaves
        // the previous catalogue in place.
        streamsByKind.clear(); categoriesByKind.clear(); catalogCache.clear(); loadedAt.clear();
        for (String kind : streams.keySet()) {
            List<ContentItem> parsedItems = new ArrayList<>(); for (JSONObject item : streams.get(kind)) parsedItems.add(new ContentItem(kind, item));
            streamsByKind.put(kind, parsedItems);
            List<Category> parsedCategories = new ArrayList<>();
            for (Map.Entry<String, String> category : categories.get(kind).entrySet()) parsedCategories.add(new Category(category.getKey(), category.getValue()));
            categoriesByKind.put(kind, parsedCategories);
        }
        return true;
    }

    /**
     * Refreshes the config first, then replaces serverList with the panel's server data. With no
     * panel URL, getApi reports it and both keep what they had.
     */
    public void refreshServers() throws JSONException {refreshConfig();JSONObject api=getApi("servers.php");if(api!=null)serverList=api.getJSONArray("data");}

    /**
     * Stores the branded config so the constructor can restore it on the next start.
     */
    public void refreshConfig() throws JSONException {JSONObject api = getApi("config.php"); if (api == null) return; supportConfig = api.getJSONObject("data"); applyBranding(); prefs.edit().putString("support_config", supportConfig.toString()).apply();}

    /**
     * Tries the given server, or every server in serverList, until one accepts the credentials. It
     * never throws on a login failure; the last error is reported through Notifier.
     */
    public void login(String user, String password, ProgressListener progress, String targetServer) throws InterruptedException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        loaded=false; trialServer=targetServer; JSONArray targets = targetServer.isEmpty() ? serverList : new JSONArray().put(new JSONObject().put("url", targetServer));
        String message = "Nenhum servidor disponível.", oldKey = cacheKey, persistedSession=prefs.getString("session_key","");
        // Account details shown for another user are dropped as soon as the user name changes.
        if (!username.equals(user.trim())) accountInfo = new JSONObject();
        username = user.trim();
        this.password = password;
        m3uUrl = "";
        for (int i = 0; i < targets.length(); i++) {
            if (Thread.currentThread().isInterrupted()) throw new InterruptedException("Operação cancelada");
            baseUrl = StringUtils.normalizeUrl(targets.getJSONObject(i).getString("url"));
            progress.onStatus("Verificando servidor " + (i + 1) + " de " + targets.length() + "...");
            try {String response = request(callPlayerApi("", null, null), null); JSONObject userInfo;
                // A body that is not JSON is searched for disabled, banned or blocked to produce a
                // clearer message; the loop then moves on to the next server.
                try{userInfo=new JSONObject(response).optJSONObject("user_info");}catch(JSONException e){String text=StringUtils.normalize(response); if(text.contains("disabled")||text.contains("banned")||text.contains("blocked"))message=text.contains("disabled")?"Conta desativada pelo servidor.":"Conta bloqueada pelo servidor.";else message="Resposta de autenticação inválida."; continue;}
                if (userInfo == null) throw new IOException("Resposta sem informações da conta.");
                // A null result means the account can be used; any message skips this server and
                // remains the candidate error.
                message = StringUtils.accountError(userInfo, System.currentTimeMillis() / 1000);
                if (message != null) {
                    // Account-type errors are saved so the support screen can show the status and
                    // expiry of the rejected account.
                    if (MessageUtils.isAccountError(message)) {
                        accountInfo = new JSONObject();
                        for (String field : new String[]{"status", "exp_date", "active_cons", "max_connections"}) accountInfo.put(field, userInfo.opt(field));
                        saveSupportAccount();
                    }
                    continue;
                }
                accountInfo = new JSONObject();
                for (String field : new String[]{"status", "exp_date", "active_cons", "max_connections"}) accountInfo.put(field, userInfo.opt(field));
                saveSupportAccount();
                // cacheKey is the hash of server and user; it scopes all database rows and info
                // keys for this login.
                cacheKey = sha256(baseUrl + "|" + username);
                // Memory is cleared when the key differs from the last in-memory or persisted
                // session. The old persisted session's database rows are removed so that another
                // account's catalogue never shows.
                if (!cacheKey.equals(oldKey) || !cacheKey.equals(persistedSession)) {streamsByKind.clear();categoriesByKind.clear();catalogCache.clear();loadedAt.clear();if(!persistedSession.isEmpty()&&!persistedSession.equals(cacheKey))database.clearSession(persistedSession);}
                String signature=sha256(baseUrl+"|"+username+"|"+password);
                // The signature includes the password, so a changed password also clears this
                // session's cached rows.
                if(!signature.equals(prefs.getString("signature","")))database.clearSession(cacheKey);
                // serverId is matched against the normalised server URLs. Credentials are saved
                // and the device is registered only after a successful login.
                prefs.edit().putString("signature",signature).putString("session_key",cacheKey).apply(); serverId = ""; for (int s = 0; s < serverList.length(); s++) { JSONObject server = serverList.optJSONObject(s); if (server != null && baseUrl.equals(StringUtils.normalizeUrl(server.optString("url")))) { serverId = server.optString("id"); break; } } saveCredentials(); registerDevice(); return;
            } catch(IOException e){message = e.getMessage();} catch(JSONException e){message="Resposta de autenticação inválida.";}
        } if(!MessageUtils.isAccountError(message))baseUrl=""; cacheKey = ""; Notifier.report(message);
    }

    /**
     * Keeps the device and remote tokens and the session_key, so later logins and activations
     * still identify this device.
     */
    public void logout() {
        prefs.edit().remove("credentials").remove("signature").remove("support_account").apply();
        accountInfo = new JSONObject();
        baseUrl = username = password = cacheKey = m3uUrl = trialServer = serverId = "";
        loaded = false;
        revision = 0;
        streamsByKind.clear(); categoriesByKind.clear(); catalogCache.clear(); loadedAt.clear();
    }

    /**
     * Returns null after a report when no panel URL is configured.
     */
    public JSONObject getApi(String name) throws JSONException {
        if (connection.url.isEmpty()) {Notifier.report("Configure assets/connection.json com o token gerado em Conexão no painel."); return null;}
        return new JSONObject(request(apiBase + "/api/" + name, null));
    }

    /**
     * M3U items play their own URL. API items are built as baseUrl/kind/user/pass/id.ext; for
     * example an episode with id 42 and extension mkv gives ".../series/user/pass/42.mkv".
     */
    public String streamUrl(ContentItem item) {
        if (item.data.has("direct_url")) return item.data.optString("direct_url");
        String apiType = item.kind.equals("episode") ? "series" : item.kind;
        // Live streams use the live_format preference, "ts" by default; non-alphanumeric
        // characters are removed from the extension below.
        String extension = item.kind.equals("live") ? prefs.getString("live_format", "ts") : item.extension;
        return baseUrl + "/" + apiType + "/" + urlEncode(username) + "/" + urlEncode(password) + "/" + urlEncode(item.id) + "." + extension.replaceAll("[^A-Za-z0-9]", "");
    }

    /**
     * Returns true only when the kind was reloaded; M3U sessions and disabled automatic refresh
     * always return false.
     */
    public boolean refreshIfStale(String kind) throws EOFException, InterruptedException, JSONException {
        if (!m3uUrl.isEmpty()||!prefs.getBoolean("auto_refresh", true)) return false;
        // At least one hour: a refresh_hours of 0 still gives 3,600,000 ms.
        long maxAge = Math.max(1, supportConfig.optLong("refresh_hours", 12)) * 3_600_000;
        if (streamsByKind.containsKey(kind) && System.currentTimeMillis() - (Long) ConcurrentMap$_EL.getOrDefault(loadedAt, kind, 0L) < maxAge) return false;
        // forceRefresh is false, so database rows newer than maxAge can still satisfy the reload.
        loadKind(maxAge, kind, false); return true;
    }

    /**
     * Reports this device and account to the panel. On success it stores the returned device token
     * encrypted, which request then sends as the bearer token, and the PIN hash.
     */
    public void registerDevice() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        JSONObject registration = new JSONObject().put("device_id", deviceId()).put("friendly_device_id", friendlyDeviceId()).put("username", username).put("server", baseUrl).put("model", Build.MANUFACTURER + " " + Build.MODEL).put("app_version", "1.0.0").put("status", accountInfo.optString("status")).put("expiration", accountInfo.optString("exp_date"));
        JSONObject response = new JSONObject(request(apiBase + "/api/device.php", registration));
        // friendly_device_registered is set only when the panel returns the same friendly ID that
        // this device generated.
        if (response.optBoolean("success")) {JSONObject e=response.getJSONObject("data");if(friendlyDeviceId().equals(e.optString("friendly_device_id")))prefs.edit().putString("friendly_device_registered",friendlyDeviceId()).apply();String rotated=e.optString("token"),pinHash=e.optString("pin_hash");if(!rotated.isEmpty())prefs.edit().putString("device_token",cipher.encryptPayload(rotated)).apply();if(!pinHash.isEmpty())prefs.edit().putString("pin_hash",pinHash).apply();}
        else Notifier.report(response.optString("error","Registro não aceito"));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers write throw sneakyThrow(t) so the compiler sees a throw statement; this line
        // always throws and never returns.
        throw (T) thrown;
    }
}

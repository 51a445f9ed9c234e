/*
 * Stand-in for the product's cloud API, which commands the home devices and can't be had here:
 * a small HTTP server on 127.0.0.1 that answers every endpoint the app calls (net/service/*) from
 * what it holds in memory: accounts (POST /aldesoc/v1/users, GET/PUT .../me), OAuth tokens
 * (POST /oauth2/token), and per user and product reference the commands received
 * (POST .../products/{ref}/commands). Product readings (GET .../products/{ref}) and statistics
 * (GET .../statistics/{start}/{end}/{hour|day|week|month}) are derived from that state, the clock
 * and a per-product request counter, so they vary but stay plausible; nothing is canned.
 *
 * Request bodies may be plain JSON or encrypted the way net/EncryptionConverter writes them
 * ("0" + 8-char dynamic key + Base64 of AES/CBC, see net/EncryptData); answers are plain JSON.
 * Error bodies: {"code","message","error"} as the DefaultError bundles read them (code = the one each
 * bundle maps, e.g. 403 "0106" = e-mail already used); /oauth2/token: {"error","error_description"}
 * as OAuthError reads it (400 "invalid_grant" = bad credentials). 401 = no/unknown access token.
 *
 * Tests:   ApiStandIn api = ApiStandIn.start();
 *          System.setProperty("aldes.api.endpoint", api.url());  ...  api.stop();
 * Command: java -cp <app classes>:<gson-2.4.jar> standin.ApiStandIn [port]
 */
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.time.*;
import java.time.format.*;
import java.time.temporal.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One instance is one server with its own accounts, tokens, devices and logs; every mutable field
 * is guarded by the instance's monitor, which handle() takes around logging, failure lookup and
 * routing, and which every public test hook takes as a synchronized method, so hooks and requests
 * never interleave.
 */
public final class ApiStandIn {

    // Encoding of encrypted bodies, as in net/EncryptData (AES key = "CHANGEME" + dynamic key).
    private static final String AES_KEY_PREFIX = "CHANGEME", AES_IV = "fe03m71fmua546lg";
    /**
     * A body counts as encrypted when, after trimming, it is "0", then eight upper-case letters or
     * digits, then at least one more character; (?s) lets the Base64 tail span line breaks.
     */
    private static final Pattern ENCRYPTED = Pattern.compile("(?s)0[A-Z0-9]{8}.+");
    private static final String USERS = "/aldesoc/v1/users";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /**
     * Three characters: the first has 24 possible values (0-9 then A-N), the second 0-6, the third
     * one of the mode letters, e.g. "A3Y".
     */
    private static final Pattern PROGRAM_CODE = Pattern.compile("[0-9A-N][0-6][ZWVYX]"); // AirProgramFactory
    /**
     * The index in this string is the position level() and the water readings use; a letter not
     * found gives -1, which callers lift to 0 (auto).
     */
    private static final String MODES = "ZWVYX";          // utils/ModeFactory order: auto, holidays, daily, boost, guests
    /**
     * Every rejected command, whatever the reason, answers 400 with this code.
     */
    private static final String BAD_COMMAND = "0100";     // no bundle case: the app shows error_default
    /**
     * Milliseconds; all day arithmetic in this class is in UTC, with no time zone.
     */
    private static final long HOUR = 3_600_000L, DAY = 24 * HOUR;
    /**
     * counterAt() counts days from this instant, so every water counter equals its per-reference
     * offset here and grows afterwards.
     */
    private static final long ORIGIN = 1_420_070_400_000L; // 2015-01-01Z, start of the water counters
    /**
     * "uuuu" with STRICT resolving rejects impossible values such as month 13 or day 30 of
     * February instead of rolling them into the next month.
     */
    private static final DateTimeFormatter API_DATE =
            DateTimeFormatter.ofPattern("uuuuMMddHHmmss").withResolverStyle(ResolverStyle.STRICT);
    /**
     * Statistic points are written with no zone or offset, although they are computed as UTC.
     */
    private static final DateTimeFormatter STAT_DATE = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss");

    private final HttpServer server;
    private final ExecutorService pool;
    /**
     * Insertion order is kept; the key is key(email), so the trimmed, lower-cased e-mail
     * identifies an account.
     */
    private final Map<String, Account> accounts = new LinkedHashMap<>();  // lower-case e-mail -> account
    /**
     * Tokens are only ever added: issuing a new one leaves earlier ones valid.
     */
    private final Map<String, String> accessTokens = new HashMap<>();     // token -> account key
    /**
     * Keyed by account key and reference, so two accounts holding the same reference keep separate
     * modes, planning and counters.
     */
    private final Map<String, Device> devices = new HashMap<>();          // account key|reference -> device
    /**
     * Pins are keyed by reference only, so they apply to every account's product with that
     * reference.
     */
    private final Map<String, JsonObject> pins = new HashMap<>();         // reference -> pinned readings
    /**
     * Only commands that passed validation are appended, as their parsed (so decrypted) JSON.
     */
    private final List<String[]> commandLog = new ArrayList<>();          // {reference, body}
    private final List<String> requestLog = new ArrayList<>();
    /**
     * Entries are consumed one at a time, earliest registered first among those whose prefix
     * matches.
     */
    private final List<Object[]> failures = new ArrayList<>();            // {path prefix, status, code}

    /**
     * The creation time becomes the "since" of each Device of this account, so wear and energy
     * totals grow from account creation.
     */
    private static final class Account {
        final String key;
        final long created = System.currentTimeMillis();
        String password;
        JsonObject profile;                                               // as answered: no PASSWORD
        Account(String key, String password, JsonObject profile) { this.key = key; this.password = password; this.profile = profile; }
    }

    /**
     * requests counts product readings served; it feeds wear, the noise of the readings and
     * several water counters, so successive readings differ.
     */
    private static final class Device {
        final String ref;
        final long since;
        JsonObject product;
        boolean air;
        int requests;
        String mode = "Z", modeBefore = "Z";
        Long holidayFrom, holidayTo;
        Integer lastPm25, lastCo2;
        float setpoint = 55f;
        List<String> planning = new ArrayList<>();
        Device(String ref, long since) { this.ref = ref; this.since = since; }

        /** The mode the device runs now: a dated holiday only while it lasts. */
        String mode(long now) {
            // A non-holiday mode, or a holiday sent without dates, is returned as stored. With
            // holidayFrom 1000 and holidayTo 2000, now = 1500 gives "W", while 900 or 2500 give
            // modeBefore; the end is exclusive.
            if (!mode.equals("W") || holidayFrom == null) return mode;
            return now >= holidayFrom && now < holidayTo ? "W" : modeBefore;
        }
    }

    /**
     * A null body means an empty 200-style answer with no Content-Type; a null Reply (not a null
     * body) means a broken connection.
     */
    private record Reply(int status, String body) {}

    /** An API error answer, thrown from anywhere in the request handling. */
    private static final class Fail extends RuntimeException {
        final int status;
        final JsonObject body;
        /**
         * No suppression and no stack trace: the exception only carries status and body out of
         * deep validation code, so filling a trace would be wasted work.
         */
        Fail(int status, JsonObject body) { super(body.toString(), null, false, false); this.status = status; this.body = body; }
    }

    // ---------------------------------------------------------------- lifecycle

    public static ApiStandIn start() { return start(0); }

    /**
     * Port 0 lets the system choose a free port; url() reports the one actually bound.
     */
    public static ApiStandIn start(int port) {
        try { return new ApiStandIn(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private ApiStandIn(int port) throws IOException {
        // Bound to the loopback address only; a backlog of 0 lets the system choose its default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // Daemon threads don't keep the JVM alive, which is why main() has to block on its own
        // thread.
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "api-stand-in"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The trailing slash matters for clients that append relative paths; handle() collapses any
     * resulting double slash.
     */
    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    /**
     * No grace delay: open exchanges are cut at once, then the pool threads are interrupted.
     */
    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws InterruptedException {
        ApiStandIn api = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in on " + api.url() + "  (app: -Daldes.api.endpoint=" + api.url() + ")");
        // A thread joining itself waits forever, keeping the process alive while the daemon server
        // threads answer.
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- test hooks

    /** Registers an account as POST /aldesoc/v1/users would; type "AIR"/"WATER", or null for no product. */
    public synchronized String addUser(String email, String password, String type, String reference) {
        JsonArray products = new JsonArray();
        if (type != null) {
            // The hash of e-mail plus reference makes modem and serial repeatable for the same
            // pair. Example: h = 0x123456 (1193046) gives modem "AC:CF:23:56:34:12" and serial
            // "46-30-119" (1193046 % 100, then 11930 % 100, then 119 % 1000).
            int h = Math.abs((email + reference).hashCode());
            products.add(obj("modem", String.format("AC:CF:23:%02X:%02X:%02X", h & 255, (h >> 8) & 255, (h >> 16) & 255),
                    "reference", reference, "type", type,
                    "serial_number", String.format("%02d-%02d-%03d", h % 100, h / 100 % 100, h / 10000 % 1000)));
        }
        // Going through createUser() applies the same validation, codes and defaults as the HTTP
        // route, so a bad argument throws the same Fail; the returned JSON is the stored profile
        // without the password.
        JsonObject user = obj("EMAIL", email, "PASSWORD", password, "PERSONAL_DATA", false, "products", products);
        return createUser(obj("user", user)).toString();
    }

    /** Stores the fields of a JSON object over a known user's profile, as PUT /aldesoc/v1/users/me would. */
    public synchronized void updateUser(String email, String profileJson) {
        // The JSON goes through parse() and the update product checks, so it may also be sent
        // encrypted.
        updateProfile(accounts.get(key(email)), profileJson);
    }

    /** A fresh access token for a known user, as the password grant gives; null if unknown. */
    public synchronized String token(String email) {
        Account a = accounts.get(key(email));
        // Each call adds another token; tokens already handed out keep working.
        return a == null ? null : issue(a).get("access_token").getAsString();
    }

    /** The stored profile (no password) as JSON, or null. */
    public synchronized String user(String email) {
        Account a = accounts.get(key(email));
        return a == null ? null : a.profile.toString();
    }

    /** JSON bodies of the commands accepted for this reference, oldest first. */
    public synchronized List<String> commands(String reference) {
        List<String> out = new ArrayList<>();
        // Filters the shared log across all accounts that hold this reference.
        for (String[] c : commandLog) if (c[0].equals(reference)) out.add(c[1]);
        return out;
    }

    /** "METHOD /path" of every request received, oldest first. */
    public synchronized List<String> requests() { return new ArrayList<>(requestLog); }

    /** The next request whose path starts with pathPrefix fails with status (<= 0: connection broken). */
    public synchronized void failNext(String pathPrefix, int status) { failNext(pathPrefix, status, null); }

    /** Same, with the error "code" the app's bundles switch on (e.g. "0106"). */
    public synchronized void failNext(String pathPrefix, int status, String code) {
        // Several entries may wait for the same prefix; each matching request consumes one, in the
        // order they were added.
        failures.add(new Object[]{pathPrefix, status, code});
    }

    /** Pins one indicator reading of a reference, e.g. pin("DEE_FLY_CUBE", "AIR_FF_CPT", "85"). */
    public synchronized void pin(String reference, String key, String json) {
        // Gson parses the value, so "85" is stored as a number; productIndicator() lays pins over
        // the generated readings, replacing any key of the same name or adding it.
        pins.computeIfAbsent(reference, r -> new JsonObject()).add(key, new JsonParser().parse(json));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        // The raw, still percent-encoded path is used; runs of slashes collapse so a base URL
        // ending in "/" joined to a path starting with "/" still routes. Segments are decoded
        // later in route().
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        // The body is read before taking the lock, so a slow client doesn't hold up other
        // requests.
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        Reply reply;
        synchronized (this) {
            requestLog.add(method + " " + path);
            // Only the first failure whose prefix matches is taken and removed, so it fires once;
            // when none matches, removing null changes nothing.
            Object[] failure = failures.stream().filter(f -> path.startsWith((String) f[0])).findFirst().orElse(null);
            failures.remove(failure);
            if (failure == null) {
                reply = route(method, path, body, ex.getRequestHeaders());
            } else {
                int status = (int) failure[1];
                // A status of 0 or less yields a null reply, which breaks the connection below
                // instead of answering.
                reply = status <= 0 ? null : new Reply(status, error((String) failure[2], "Failure requested by the test").toString());
            }
        }
        // Length 0 makes HttpServer use chunked encoding; one byte is sent, then the exception
        // makes the server drop the exchange, so the client reads a truncated body.
        if (reply == null) {          // break the answer mid-body: the client sees a network error (no retry)
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write('{');
            ex.getResponseBody().flush();
            throw new IOException("Connection broken on purpose (failNext)");   // the server drops it
        }
        // An empty body is sent with length -1, which HttpServer answers with no body at all.
        byte[] out = reply.body() == null ? new byte[0] : reply.body().getBytes(UTF_8);
        if (out.length > 0) ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(reply.status(), out.length == 0 ? -1 : out.length);
        // Closing the body stream completes the exchange; close() afterwards also covers the
        // bodiless case.
        if (out.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        ex.close();
    }

    /**
     * Any Fail thrown while routing becomes its own status and body; any other RuntimeException
     * becomes a 500 carrying the exception text, so the server thread never sees handler errors.
     */
    private Reply route(String method, String path, String body, Headers headers) {
        try {
            // The token endpoint reads a form-encoded body, never JSON or encrypted.
            if (path.equals("/oauth2/token") && method.equals("POST")) return ok(grant(form(body)));
            // An unreadable creation body answers 400 "0101".
            if (path.equals(USERS) && method.equals("POST")) return ok(createUser(parse(body, "0101")));
            if (path.equals(USERS + "/password-reset") && method.equals("POST")) return ok(resetPassword(body));
            // Authentication runs before anything else under /me, so a missing or unknown token
            // answers 401 even for paths that would be 404.
            if (path.equals(USERS + "/me") || path.startsWith(USERS + "/me/")) {
                Account a = auth(headers);
                List<String> seg = new ArrayList<>();
                // Skipping the users prefix plus "/me" leaves e.g. "/products/DEMO_AIR/commands",
                // which splits into "", "products", "DEMO_AIR", "commands"; empty pieces are
                // dropped, leaving three segments.
                for (String s : path.substring(USERS.length() + 3).split("/")) {
                    if (!s.isEmpty()) seg.add(URLDecoder.decode(s, UTF_8));
                }
                if (seg.isEmpty() && method.equals("GET")) return ok(a.profile);
                if (seg.isEmpty() && method.equals("PUT")) return ok(updateProfile(a, body));
                if (seg.size() >= 2 && seg.get(0).equals("products")) {
                    // The product is resolved before the method and segment count are checked, so
                    // an unknown reference answers 404 "0101" even for an unsupported method.
                    Device d = device(a, seg.get(1));
                    if (seg.size() == 2 && method.equals("GET")) return ok(productIndicator(d));
                    if (seg.size() == 3 && seg.get(2).equals("commands") && method.equals("POST")) {
                        command(d, body);
                        return new Reply(200, null);          // Callback<Void>: empty body
                    }
                    // Six segments: products, reference, statistics, start, end, granularity.
                    if (seg.size() == 6 && seg.get(2).equals("statistics") && method.equals("GET")) {
                        return ok(statistics(d, seg.get(3), seg.get(4), seg.get(5)));
                    }
                }
            }
            // Anything unmatched, including a known path with another method, ends here as a 404
            // without a code.
            throw fail(404, null, "No endpoint " + method + " " + path);
        } catch (Fail f) {
            return new Reply(f.status, f.body.toString());
        } catch (RuntimeException e) {
            return new Reply(500, error(null, String.valueOf(e)).toString());
        }
    }

    private static Reply ok(JsonElement json) { return new Reply(200, json.toString()); }

    /** A JSON object from name/value pairs (String, Number, Boolean or JsonElement values). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement e ? e : v instanceof Number n ? new JsonPrimitive(n)
                    : v instanceof Boolean b ? new JsonPrimitive(b) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** DefaultError shape ("error" also keeps OAuthErrorBundle, used by the statistics screens, off its null switch). */
    private static JsonObject error(String code, String message) {
        // The message is stored under both "message" and "error"; "code" is present only when one
        // is given.
        JsonObject o = obj("message", message, "error", message);
        if (code != null) o.addProperty("code", code);
        return o;
    }

    private static Fail fail(int status, String code, String message) { return new Fail(status, error(code, message)); }

    /** OAuthError shape, for /oauth2/token. */
    private static Fail oauthFail(String error, String description) {
        return new Fail(400, obj("error", error, "error_description", description));
    }

    /** Plain or encrypted JSON body; an empty body is JsonNull; an unreadable one is a 400 with code. */
    private static JsonElement parse(String body, String code) {
        // Gson's JsonParser reads leniently, so a bare e-mail body parses as a JSON string;
        // decryption and parse errors alike become a 400 with the caller's code.
        String s = body.trim();
        try {
            if (ENCRYPTED.matcher(s).matches()) s = decrypt(s);
            return s.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(s);
        } catch (Exception e) {
            throw fail(400, code, "Unreadable body: " + e.getMessage());
        }
    }

    private static String decrypt(String s) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key bytes are the prefix followed by characters 1 to 8 of the body (the dynamic
        // key); the IV is fixed for every body.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec((AES_KEY_PREFIX + s.substring(1, 9)).getBytes(UTF_8), "AES"),
                new IvParameterSpec(AES_IV.getBytes(UTF_8)));
        // The MIME decoder accepts Base64 split over lines and skips characters outside the
        // alphabet.
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(s.substring(9))), UTF_8);
    }

    /**
     * Pairs without '=' or with an empty name are dropped, a repeated name keeps its last value,
     * and URLDecoder turns "+" into a space.
     */
    private static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return out;
    }

    /** Trimmed non-empty string member of an object, or null. */
    private static String text(JsonElement o, String name) {
        // A missing member, a non-object input, or a nested array or object all give null, as does
        // a value that is only whitespace.
        JsonElement e = o != null && o.isJsonObject() ? o.getAsJsonObject().get(name) : null;
        String s = e != null && e.isJsonPrimitive() ? e.getAsString().trim() : null;
        return s == null || s.isEmpty() ? null : s;
    }

    private static String key(String email) { return email == null ? "" : email.trim().toLowerCase(Locale.ROOT); }

    // ---------------------------------------------------------------- accounts

    private JsonObject grant(Map<String, String> form) {
        // Only the password grant is accepted: a missing grant_type answers invalid_request, any
        // other value, refresh_token included, unsupported_grant_type.
        String grant = form.get("grant_type");
        Account a;
        if ("password".equals(grant)) {
            String user = form.get("username"), password = form.get("password");
            if (user == null || user.isBlank() || password == null || password.isEmpty()) {
                throw oauthFail("invalid_request", "username and password are mandatory");
            }
            a = accounts.get(key(user));
            // An unknown user and a wrong password give the same answer.
            if (a == null || !a.password.equals(password)) throw oauthFail("invalid_grant", "Bad credentials");
        } else {
            throw oauthFail(grant == null ? "invalid_request" : "unsupported_grant_type", "Unsupported grant_type " + grant);
        }
        return issue(a);
    }

    private JsonObject issue(Account a) {
        // expires_in is only reported: the map never drops a token, and the refresh token is not
        // recorded anywhere.
        String access = UUID.randomUUID().toString();
        accessTokens.put(access, a.key);
        return obj("access_token", access, "token_type", "Bearer", "refresh_token", UUID.randomUUID().toString(), "expires_in", 3600);
    }

    /** The account of the "Authorization: Bearer <token>" header, or 401. */
    private Account auth(Headers headers) {
        String value = headers.getFirst("Authorization");
        // The header is split once on whitespace into scheme and token; the scheme is compared
        // ignoring case.
        String[] parts = value == null ? new String[0] : value.trim().split("\\s+", 2);
        String owner = parts.length == 2 && parts[0].equalsIgnoreCase("Bearer") ? accessTokens.get(parts[1]) : null;
        Account a = owner == null ? null : accounts.get(owner);
        if (a == null) throw fail(401, null, "A valid access token is required");
        return a;
    }

    private JsonObject createUser(JsonElement root) {
        // The body must be an object holding a "user" object; an empty body parses to JsonNull and
        // so also answers 400 "0104".
        JsonElement u = root.isJsonObject() ? root.getAsJsonObject().get("user") : null;
        if (u == null || !u.isJsonObject()) throw fail(400, "0104", "The profile is mandatory");
        // The order of checks decides the code: a missing e-mail (0102) wins over a missing
        // password (0103), then format (0105), duplicate (0106), then the products.
        String email = text(u, "EMAIL"), password = text(u, "PASSWORD");
        if (email == null) throw fail(400, "0102", "The e-mail is mandatory");
        if (password == null) throw fail(400, "0103", "The password is mandatory");
        if (!EMAIL.matcher(email).matches()) throw fail(403, "0105", "Invalid e-mail " + email);
        if (accounts.containsKey(key(email))) throw fail(403, "0106", "E-mail already used");
        checkProducts(u.getAsJsonObject(), false);
        // Reparsing gives a copy detached from the request tree; the password is dropped and EMAIL
        // is replaced by its trimmed form, case kept.
        JsonObject profile = new JsonParser().parse(u.toString()).getAsJsonObject();
        profile.remove("PASSWORD");
        profile.addProperty("EMAIL", email);
        // A fresh survey's family counts when none were given (the app unboxes them in SurveyDataMapper).
        if (!profile.has("FAMILY_NB_ADULT")) profile.addProperty("FAMILY_NB_ADULT", 1);
        if (!profile.has("FAMILY_NB_CHILD")) profile.addProperty("FAMILY_NB_CHILD", 0);
        Account a = new Account(key(email), password, profile);
        accounts.put(a.key, a);
        return profile;
    }

    /** Codes: creation 400 0107/0108/0109 and 403 0110; update (put) 400 0302..0305 and 403. */
    private static void checkProducts(JsonObject profile, boolean put) {
        JsonElement list = profile.get("products");
        if (list == null || list.isJsonNull()) return;
        if (!list.isJsonArray()) throw fail(400, put ? "0301" : "0104", "products must be a list");
        for (JsonElement p : list.getAsJsonArray()) {
            String type = text(p, "type");
            if (text(p, "modem") == null) throw fail(400, put ? "0302" : "0107", "The modem is mandatory");
            if (text(p, "reference") == null) throw fail(400, put ? "0303" : "0108", "The reference is mandatory");
            if (type == null) throw fail(400, put ? "0304" : "0109", "The product type is mandatory");
            if (put && text(p, "serial_number") == null) throw fail(400, "0305", "The serial number is mandatory");
            // type is non-null here, since a missing type has already thrown.
            if (!type.equals("AIR") && !type.equals("WATER")) throw fail(403, "0110", "Unknown product type " + type);
        }
    }

    /** Stores what the body holds over the profile; the e-mail (the account's identity) is the token's. */
    private JsonObject updateProfile(Account a, String body) {
        // Both an unreadable body and an empty or non-object one answer 400 "0301".
        JsonElement e = parse(body, "0301");
        if (!e.isJsonObject() || e.getAsJsonObject().entrySet().isEmpty()) throw fail(400, "0301", "The profile is mandatory");
        checkProducts(e.getAsJsonObject(), true);
        // Each top-level field replaces the stored one wholesale, so "products" swaps the whole
        // list. A non-empty PASSWORD changes the login password and is never stored in the
        // profile; EMAIL is ignored, so the account's identity can't change.
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            if (f.getKey().equals("PASSWORD") && text(e, "PASSWORD") != null) a.password = text(e, "PASSWORD");
            else if (!f.getKey().equals("PASSWORD") && !f.getKey().equals("EMAIL")) a.profile.add(f.getKey(), f.getValue());
        }
        return a.profile;
    }

    private JsonElement resetPassword(String body) {
        // The body may be a bare string, or an object with "userEmail" or, failing that, "EMAIL";
        // the codes here mean missing, invalid and unknown e-mail, unlike the creation codes. Only
        // a message is returned; the password stays as it was.
        JsonElement e = parse(body, "0104");
        String email = e.isJsonPrimitive() ? e.getAsString().trim() : text(e, "userEmail") != null ? text(e, "userEmail") : text(e, "EMAIL");
        if (email == null || email.isEmpty()) throw fail(400, "0101", "The e-mail is mandatory");
        if (!EMAIL.matcher(email).matches()) throw fail(400, "0102", "Invalid e-mail " + email);
        if (!accounts.containsKey(key(email))) throw fail(400, "0103", "Unknown e-mail " + email);
        return new JsonPrimitive("A password reset e-mail was sent to " + email);
    }

    // ---------------------------------------------------------------- products

    /** The user's product with this reference (or a demo one) with the state held for it, or 404. */
    private Device device(Account a, String ref) {
        // If the list holds the reference twice, the last entry wins.
        JsonObject product = null;
        JsonElement list = a.profile.get("products");
        if (list != null && list.isJsonArray()) {
            for (JsonElement p : list.getAsJsonArray()) if (ref.equals(text(p, "reference"))) product = p.getAsJsonObject();
        }
        // The two demo references resolve for any account, even with no products listed.
        String demoType = ref.equals("DEMO_AIR") ? "AIR" : ref.equals("DEMO_WATER") ? "WATER" : null;
        if (product == null && demoType == null) throw fail(404, "0101", "Unknown product " + ref);
        if (product == null) product = obj("modem", "empty", "reference", ref, "type", demoType, "serial_number", "00-00-000");
        // State survives profile edits: a reference removed from the products answers 404 from
        // here on, yet its Device is kept and reappears if the reference is listed again.
        Device d = devices.computeIfAbsent(a.key + "|" + ref, k -> new Device(ref, a.created));
        // The product JSON is refreshed on each call so profile edits show; for a demo reference
        // the type comes from its name even when the profile lists it.
        d.product = product;
        d.air = demoType != null ? demoType.equals("AIR") : "AIR".equals(text(product, "type"));
        return d;
    }

    private static JsonObject productJson(Device d) {
        JsonObject o = obj("modem", d.product.get("modem"), "reference", d.ref, "type", d.air ? "AIR" : "WATER");
        if (d.product.has("serial_number")) o.add("serial_number", d.product.get("serial_number"));
        return o;
    }

    private JsonObject productIndicator(Device d) {
        long now = System.currentTimeMillis();
        // Counted before the readings are built, so the first reading already sees 1.
        d.requests++;
        JsonObject indicator = d.air ? airIndicator(d, now) : waterIndicator(d, now);
        if (pins.containsKey(d.ref)) for (Map.Entry<String, JsonElement> p : pins.get(d.ref).entrySet()) indicator.add(p.getKey(), p.getValue());
        JsonArray planning = new JsonArray();               // ProductCommand list: {"command": "<hour><day><mode>"}
        // Water products always get an empty list, although a planning command for them is
        // accepted and stored.
        if (d.air) for (String code : d.planning) planning.add(obj("command", code));
        JsonObject out = productJson(d);
        out.add("indicator", indicator);
        out.add("week_planning", planning);
        return out;
    }

    private static JsonObject trend(long current, long previous) { return obj("current", current, "previous", previous); }

    /** Fan level of a mode letter: holidays 0, auto/program 1, daily 2, kitchen/boost 3, guests 3. */
    private static int level(String mode) { return new int[]{1, 0, 2, 3, 3}[Math.max(0, MODES.indexOf(mode))]; }

    /** Filter fouling in percent: grows with the product's age and use. */
    private static int wear(Device d, long now) { return (int) Math.min(100, (now - d.since) / (2 * DAY) + d.requests); }

    /**
     * floorMod keeps times before the epoch in 0..24 hours.
     */
    private static double hourOfDay(long t) { return Math.floorMod(t, DAY) / (double) HOUR; }

    private static long mix(long x) {                     // splitmix64 finaliser, for stable pseudo-noise
        x = (x ^ (x >>> 30)) * 0xbf58476d1ce4e5b9L;
        x = (x ^ (x >>> 27)) * 0x94d049bb133111ebL;
        return x ^ (x >>> 31);
    }

    private static int clamp(long v, int min, int max) { return (int) Math.max(min, Math.min(max, v)); }

    /**
     * One decimal: 21.349 becomes 213.49, rounds to 213, giving 21.3.
     */
    private static float round1(double v) { return Math.round(v * 10) / 10f; }

    /** PM2.5 (µg/m³) of a reference at a time: daily cycle + per-day weather + per-hour noise, 5..80. */
    private static int pm25At(String ref, long t) {
        // The daily curve peaks at 13:00 UTC (sin is 1 when hour - 7 equals 6), between 5 and 35.
        // The second term changes once per UTC day (0..29), the third every hour (0..20, shifted
        // by -10). At 13:00 with both noise terms 0: 35 + 0 + 0 - 10 = 25.
        long h = Math.floorDiv(t, HOUR), seed = ref.hashCode();
        double daily = 20 + 15 * Math.sin(2 * Math.PI * (hourOfDay(t) - 7) / 24);
        return clamp(Math.round(daily + Math.floorMod(mix(seed + h / 24), 30L) + Math.floorMod(mix(seed * 31 + h), 21L) - 10), 5, 80);
    }

    /** Cumulative water counters (kWh) since ORIGIN, never decreasing: 0 ventilation, 1 heat pump (PAC), 2 electric. */
    private static long counterAt(String ref, int kind, long t) {
        // A per-reference offset of 0..499 plus rate × days plus a weekly swing of a quarter of
        // the rate; the swing's slope is at most about 0.22 × rate, so the total keeps rising.
        // Ventilation 100 days after ORIGIN: 60 + 0.15 × sin(2π·100/7) ≈ 60.15, truncated to 60,
        // plus the offset.
        double rate = new double[]{0.6, 3.0, 1.1}[kind], days = (t - ORIGIN) / (double) DAY;
        return Math.floorMod(ref.hashCode(), 500) + (long) (rate * days + rate * 0.25 * Math.sin(2 * Math.PI * days / 7));
    }

    private static JsonObject airIndicator(Device d, long now) {
        String mode = d.mode(now);
        // Holidays blow 15; any other level blows 45 per level, e.g. daily 90.
        int level = level(mode), flow = level == 0 ? 15 : 45 * level;
        // Each level above 1 lowers PM2.5 by 4 from the reference curve, and request-based noise
        // adds -5..5 before clamping.
        int pm25 = clamp(pm25At(d.ref, now) - 4L * (level - 1) + Math.floorMod(mix(d.ref.hashCode() + d.requests), 11L) - 5, 5, 80);
        // CO2 follows PM2.5 (9 per unit), drops 60 per level and adds 0..79 of noise from the
        // request count, clamped to 400..1600.
        int co2 = clamp(430 + pm25 * 9L - 60L * level + Math.floorMod(mix(d.requests * 7L), 80L), 400, 1600);
        // Outside peaks at 15:00 UTC between 4 and 20 °C; inside peaks at 21:00 between 19.5 and
        // 22.5 °C.
        double h = hourOfDay(now), outside = 12 + 8 * Math.sin(2 * Math.PI * (h - 9) / 24);
        double inside = 21 + 1.5 * Math.sin(2 * Math.PI * (h - 15) / 24), days = (now - d.since) / (double) DAY;
        // The first reading of a device has no stored previous value, so CO2 reports current + 25
        // and PM2.5 the raw curve an hour earlier as "previous".
        JsonObject o = obj("indicatorType", "AIR_Indicator", "AIR_CURRENT_MODE", mode,
                "AIR_OUTSIDE_TPT", round1(outside), "AIR_REJECT_TPT", round1(inside - 0.85 * (inside - outside)),
                "AIR_EXT_TPT", round1(inside), "AIR_TEMP_CAPT", round1(inside), "AIR_TII_EST", outside < 0 ? 1 : 0,
                "AIR_SET_SPD", level, "AIR_EXTF_SPD", 600 + 450 * level, "AIR_VI_SPD", 580 + 450 * level,
                "AIR_VV_TSN", 2 + 2 * level, "AIR_EXTF_TSN", 2 + 2 * level, "AIR_FFE_FLW", flow, "AIR_DEP_IND", 0,
                "AIR_FF_CPT", wear(d, now), "AIR_CVE_CSN", 8 + 12 * level, "AIR_VI_CSN", 8 + 12 * level,
                "AIR_TTE_CSN", round1(days * 0.5), "AIR_EXCH_ENG", round1(days * 2.4),
                "AIR_DTB_IND", inside > 24 && outside < inside ? 1 : 0,
                "AIR_ECHANGE_PWR", (int) Math.max(0, flow * 0.34 * 0.85 * (inside - outside)),
                "AIR_CO2_VMC", trend(co2, d.lastCo2 != null ? d.lastCo2 : co2 + 25),
                "AIR_PM25_VMC", trend(pm25, d.lastPm25 != null ? d.lastPm25 : pm25At(d.ref, now - HOUR)),
                "AIR_VOC_VMC", pm25 < 25 ? 1 : pm25 < 50 ? 2 : 3,
                "AIR_HYGR_CAPT", (int) Math.round(48 + 8 * Math.sin(2 * Math.PI * h / 24)), "AIR_CO2_CAPT", co2,
                "AIR_COV1_CAPT", pm25 * 4, "AIR_COV2_CAPT", pm25 * 3, "AIR_PM2_5_CAPT", pm25, "AIR_PM10_CAPT", pm25 * 8 / 5);
        // Stored only after the object is built, so the next reading of this device reports these
        // as its previous values.
        d.lastPm25 = pm25; d.lastCo2 = co2;
        return o;
    }

    /** Keys left out (error flags, timers) read as 0 / false in the app. */
    private static JsonObject waterIndicator(Device d, long now) {
        String mode = d.mode(now);
        boolean boost = mode.equals("Y"), away = mode.equals("W");
        double h = hourOfDay(now);
        // Four six-hour blocks per day plus the request count, modulo 4; away always gives 3. At
        // 14:30 with one request: 14 / 6 = 2, plus 1, gives 3, so power 0 and tank equals the
        // setpoint; with two requests: 0, so power 1 and tank setpoint - 24.
        int shower = away ? 3 : ((int) h / 6 + d.requests) % 4;            // hot water left, 0..3
        int power = boost ? 2 : away ? 0 : shower < 2 ? 1 : 0;
        int setpoint = Math.round(d.setpoint), tank = setpoint - 8 * (3 - shower);
        // The heat-pump counter adds the request count so it moves between readings, while its
        // "previous" value a day earlier is read without it.
        long venti = counterAt(d.ref, 0, now), pac = counterAt(d.ref, 1, now) + d.requests, elec = counterAt(d.ref, 2, now);
        return obj("indicatorType", "WATER_Indicator", "WATER_CURRENT_MODE", mode,
                "WATER_USR_MOD", Math.max(0, MODES.indexOf(mode)), "WATER_MODREF_HISTO", Math.max(0, MODES.indexOf(mode)),
                "WATER_AHIST_TSN", 1200, "WATER_LEVEL_PWR", power, "WATER_USR_SETPT_TPT", setpoint,
                "WATER_SHOWR_STATE", shower, "WATER_IN_STATE", !away, "WATER_RES_ELEC", boost, "WATER_DROPT_TPT", tank,
                "WATER_TEST_CUR", "0", "WATER_ERR_CAPT_P", "0", "WATER_NUM_ERR", 0,
                "WATER_TEMP_CIBLE_REG", setpoint, "WATER_TEMP_CIBLE_DER", setpoint + 2,
                "WATER_TEMP_PIED_DERIV", round1(tank - 12.5), "WATER_TEMP_B_BAL_PREC_REG", round1(tank - 9.5),
                "WATER_NB_H_C_VUE_24H", 8, "WATER_DATE_PROCH_H_C", h < 22 ? 22 : 46 - (int) h, "WATER_DUREE_PROCH_H_C", 8,
                "WATER_TARIF_EN_COURS", h < 6 || h >= 22 ? 1 : 0, "WATER_STAT_COMP", power > 0 ? 1 : 0,
                "WATER_VIT_CONS_LUE_COMP", 1500 * power, "WATER_VIT_REEL_COMP", Math.max(0, 1500 * power - 20),
                "WATER_PUISS_CONS_COMP", 350 * power, "WATER_NB_RESTART", d.requests,
                "WATER_CTN_HP_HISTO", round1(pac / 0.6), "WATER_CTN_VMC", round1(venti / 0.03), "WATER_CTN_EVAP", round1(pac / 0.7),
                "WATER_CTN_H_BAL", round1(elec / 1.8), "WATER_CTN_B_BAL", round1(pac / 0.9), "WATER_P_MES", 3,
                "WATER_DEB_CONS_V", power > 0 ? 300 : 0, "WATER_VIT_REEL_V", power > 0 ? 1100 : 0,
                "WATER_CONSO_TOT_VENTI", trend(venti, counterAt(d.ref, 0, now - DAY)),
                "WATER_CONSO_TOT_PAC", trend(pac, counterAt(d.ref, 1, now - DAY)),
                "WATER_CONSO_TOT_ELEC", trend(elec, counterAt(d.ref, 2, now - DAY)), "WATER_FF_CPT", wear(d, now));
    }

    // ---------------------------------------------------------------- commands & statistics

    private void command(Device d, String body) {
        // The expected body is {"method": ..., "params": [...]}; an empty body, a non-object or
        // empty params all answer 400 with BAD_COMMAND.
        JsonElement e = parse(body, BAD_COMMAND), p = e.isJsonObject() ? e.getAsJsonObject().get("params") : null;
        String method = text(e, "method");
        if (method == null || p == null || !p.isJsonArray() || p.getAsJsonArray().size() == 0) throw fail(400, BAD_COMMAND, "No method or params");
        JsonArray params = p.getAsJsonArray();
        List<String> values = new ArrayList<>();
        // Arrays and objects inside params become "" so the string checks below reject them.
        for (JsonElement v : params) values.add(v.isJsonPrimitive() ? v.getAsString() : "");
        switch (method) {
            case "changeMode" -> {                          // [mode] or ["W", from, to]
                String mode = values.get(0);
                boolean dated = mode.equals("W") && values.size() == 3;
                // One letter from MODES with no extra params, or "W" with exactly two dates;
                // anything else is rejected before any state changes.
                if (mode.length() != 1 || !MODES.contains(mode) || (values.size() != 1 && !dated)) {
                    throw fail(400, BAD_COMMAND, "Bad changeMode params " + values);
                }
                Long from = dated ? commandDate(values.get(1)) : null, to = dated ? commandDate(values.get(2)) : null;
                String current = d.mode(System.currentTimeMillis());
                // modeBefore is updated only when entering holidays from a mode that is running
                // now, so a repeated "W" doesn't overwrite it and a finished dated holiday falls
                // back to the mode used before it.
                if (mode.equals("W") && !current.equals("W")) d.modeBefore = current;
                // Any mode other than a dated holiday clears the holiday dates.
                d.mode = mode; d.holidayFrom = from; d.holidayTo = to;
            }
            case "changePlanningMode" -> {                  // one <hour><day><mode> code per hour of the week
                // Every code is checked before the list replaces the stored planning, so a single
                // bad code leaves the old planning intact.
                for (String code : values) if (!PROGRAM_CODE.matcher(code).matches()) throw fail(400, BAD_COMMAND, "Bad program code " + code);
                d.planning = values;
            }
            case "changeTemperatureReference" -> {          // [hot water setpoint °C]
                JsonElement v = params.get(0);
                // Must be a JSON number from 30 to 80 inclusive; a numeric string such as "55" is
                // rejected.
                if (params.size() != 1 || !v.isJsonPrimitive() || !v.getAsJsonPrimitive().isNumber()
                        || v.getAsFloat() < 30 || v.getAsFloat() > 80) {
                    throw fail(400, BAD_COMMAND, "Bad temperature " + values);
                }
                d.setpoint = v.getAsFloat();
            }
            default -> throw fail(400, BAD_COMMAND, "Unknown method " + method);
        }
        // Logged only after the command is applied, so a rejected command never appears in
        // commands().
        commandLog.add(new String[]{d.ref, e.toString()});
    }

    /** "yyyyMMddHHmmss" + "Z" as the app sends it (utils/CalendarHelper), read as UTC as labelled. */
    private static LocalDateTime apiDate(String s, String code, String what) {
        try {
            // A trailing "Z" is dropped and the rest parsed with no zone; callers read the result
            // as UTC.
            return LocalDateTime.parse(s.endsWith("Z") ? s.substring(0, s.length() - 1) : s, API_DATE);
        } catch (DateTimeParseException e) {
            throw fail(400, code, "Invalid " + what + " date " + s);
        }
    }

    private static long commandDate(String s) { return apiDate(s, BAD_COMMAND, "holiday").toInstant(ZoneOffset.UTC).toEpochMilli(); }

    /** One point per period, from the one holding start up to end. */
    private static JsonObject statistics(Device d, String from, String to, String granularity) {
        // An unreadable start answers "0103", an unreadable end "0104".
        LocalDateTime start = apiDate(from, "0103", "start"), end = apiDate(to, "0104", "end");
        if (end.isBefore(start)) throw fail(400, "0104", "The end date is before the start date");
        // Day and month points start at midnight of the start's day (then the first of the month),
        // weeks on the Monday on or before it, and hours at the start's hour.
        LocalDateTime t = start.truncatedTo(ChronoUnit.DAYS);
        ChronoUnit step;
        switch (granularity) {
            case "hour" -> { step = ChronoUnit.HOURS; t = start.truncatedTo(ChronoUnit.HOURS); }
            case "day" -> step = ChronoUnit.DAYS;
            case "week" -> { step = ChronoUnit.WEEKS; t = t.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)); }
            case "month" -> { step = ChronoUnit.MONTHS; t = t.withDayOfMonth(1); }
            default -> throw fail(400, "0105", "Invalid granularity " + granularity);
        }
        JsonArray stats = new JsonArray();
        // End is inclusive: an hourly query from 10:30 to 12:00 on one day gives 10:00, 11:00 and
        // 12:00.
        for (; !t.isAfter(end); t = t.plus(1, step)) {
            // The limit is checked before each point, so more than 5000 points, e.g. a year by the
            // hour (over 8760), answers 400 "0105".
            if (stats.size() >= 5000) throw fail(400, "0105", "Too many points: use a larger granularity");
            long ms = t.toInstant(ZoneOffset.UTC).toEpochMilli();
            // Air points use the raw PM2.5 curve with no mode effect; water points are the
            // cumulative counters at each point's instant.
            stats.add(d.air ? obj("type", "AirStatistic", "date", STAT_DATE.format(t), "pm25_vmc", pm25At(d.ref, ms))
                    : obj("type", "WaterStatistic", "date", STAT_DATE.format(t), "conso_tot_venti", counterAt(d.ref, 0, ms),
                    "conso_tot_PAC", counterAt(d.ref, 1, ms), "conso_tot_elec", counterAt(d.ref, 2, ms)));
        }
        JsonObject out = productJson(d);
        out.add("statArray", stats);
        return out;
    }
}

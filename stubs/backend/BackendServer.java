// Stand-in for the app's backend hosts: the gzip content feeds, the pictures they name and the
// esports/service scripts. One loopback port, used as the JVM's http and https proxy: plain
// requests are served directly, CONNECT tunnels are answered with TLS and served the same way.
package backend;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    private static final char[] STORE_PASSWORD = "backend".toCharArray();
    private static final float START_WALLET = 2000f;
    private static final Pattern NOW = Pattern.compile("\\$\\{now(?:([+-]\\d+)([dhm]))?(?: (date|time))?\\}");
    private static final Pattern TAG = Pattern.compile("<(meritum|historyGames|liveGames|upcomingGames|Events|user|bet)\\b([^>]*)>");
    private static final Pattern ATTR = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /** A user the server knows: e-mail account (pass set), Facebook user (facebookId set) or both. */
    public static class Account {
        public final String userR, email, pass, name, facebookId;
        String nick = "";
        final List<Bet> bets = new ArrayList<>();
        final Set<Bet> reported = new HashSet<>();

        Account(String userR, String email, String pass, String name, String facebookId) {
            this.userR = userR;
            this.email = email;
            this.pass = pass;
            this.name = name;
            this.facebookId = facebookId;
        }
    }

    public static class Bet {
        public final String matchId, value, odd, amount;

        Bet(String matchId, String value, String odd, String amount) {
            this.matchId = matchId;
            this.value = value;
            this.odd = odd;
            this.amount = amount;
        }
    }

    /** A match from the schedules: state 0 history, 1 live, 2 upcoming; attrs as in the XML. */
    private static class Match {
        int state;
        String tourUID = "", tournamentId = "";
        final Map<String, String> attrs = new HashMap<>();
    }

    private final File data;
    private final File keys;
    private final ServerSocket serverSocket;
    private final SSLContext sslContext;
    private final boolean verbose = System.getProperty("backend.verbose") != null;
    private final Set<Socket> sockets = Collections.synchronizedSet(new HashSet<>());

    private final Map<String, Match> matches = new LinkedHashMap<>();
    private final Map<String, Account> users = new LinkedHashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Map<String, String>> contactMessages = new ArrayList<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private int nextUserR = 1001, nextDeviceId = 5001, nextUserD = 2001;
    /** From service.properties: the sign-up pages add_user announces. */
    private final String signUpPages;
    /** The main data's droid_odds_boost: the percent a won bet pays on top of odd × amount. */
    private final int oddBoost;

    private BackendServer(int port) throws IOException {
        data = new File(System.getProperty("backend.data", "stubs/backend/data"));
        keys = new File(System.getProperty("backend.keys", "target"));
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(keys, "backend-keys.p12"))) {
                keyStore.load(in, STORE_PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, STORE_PASSWORD);
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(kmf.getKeyManagers(), null, null);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        loadMatches();
        loadUsers();
        java.util.Properties settings = new java.util.Properties();
        File settingsFile = new File(data, "service.properties");
        if (settingsFile.isFile()) {
            try (InputStream in = new FileInputStream(settingsFile)) {
                settings.load(in);
            }
        }
        signUpPages = settings.getProperty("sign_up_pages", "1");
        File mainData = new File(data, "main_data_new25.xml");
        Matcher boost = Pattern.compile("droid_odds_boost=\"(\\d+)\"")
                .matcher(mainData.isFile() ? Files.readString(mainData.toPath()) : "");
        oddBoost = boost.find() ? Integer.parseInt(boost.group(1)) : 0;
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "backend-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts on an ephemeral loopback port. */
    public static BackendServer start() throws IOException {
        return new BackendServer(0);
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** Points this JVM's http and https traffic at the server and trusts its certificate. */
    public void useAsProxy() {
        for (Map.Entry<String, String> e : proxySettings().entrySet()) {
            System.setProperty(e.getKey(), e.getValue());
        }
    }

    private Map<String, String> proxySettings() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("http.proxyHost", "127.0.0.1");
        p.put("http.proxyPort", String.valueOf(port()));
        p.put("https.proxyHost", "127.0.0.1");
        p.put("https.proxyPort", String.valueOf(port()));
        p.put("http.nonProxyHosts", "");
        p.put("javax.net.ssl.trustStore", new File(keys, "backend-trust.p12").getAbsolutePath());
        p.put("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
        p.put("javax.net.ssl.trustStoreType", "PKCS12");
        return p;
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        synchronized (sockets) {
            for (Socket s : sockets) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // ---- read-only views for tests ----

    /** E-mail accounts, by e-mail. */
    public synchronized Map<String, Account> accounts() {
        Map<String, Account> result = new LinkedHashMap<>();
        for (Account a : users.values()) {
            if (a.pass != null) result.put(a.email, a);
        }
        return result;
    }

    public synchronized List<Bet> bets(String userR) {
        Account a = users.get(userR);
        return a == null ? Collections.<Bet>emptyList() : new ArrayList<>(a.bets);
    }

    public synchronized String nick(String userR) {
        Account a = users.get(userR);
        return a == null ? null : a.nick;
    }

    public synchronized List<Map<String, String>> contactMessages() {
        return new ArrayList<>(contactMessages);
    }

    /**
     * Requests per script or user_common p (add_user, user_login, readnews, placebet, token...),
     * "readnews:<news_id>" per news item; for adstat and screenstat the number of lines sent.
     */
    public synchronized int count(String p) {
        Integer n = counts.get(p);
        return n == null ? 0 : n;
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8118);
        StringBuilder flags = new StringBuilder();
        for (Map.Entry<String, String> e : server.proxySettings().entrySet()) {
            flags.append(" -D").append(e.getKey()).append('=').append(e.getValue());
        }
        System.out.println("backend stand-in on 127.0.0.1:" + server.port() + "; run the app with:" + flags);
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                sockets.add(socket);
                Thread t = new Thread(() -> {
                    try {
                        serve(socket, null);
                    } catch (IOException ignored) {
                    } finally {
                        sockets.remove(socket);
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                        }
                    }
                }, "backend-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket socket, String tunnelHost) throws IOException {
        InputStream in = new BufferedInputStream(socket.getInputStream());
        OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        while (true) {
            String requestLine = readLine(in);
            if (requestLine == null) return;
            if (requestLine.isEmpty()) continue;
            String[] parts = requestLine.split(" ");
            Map<String, String> headers = new HashMap<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            if (parts[0].equals("CONNECT")) {
                out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                byte[] consumed = in.readNBytes(in.available());
                Socket tls = sslContext.getSocketFactory().createSocket(socket, new ByteArrayInputStream(consumed), true);
                serve(tls, parts[1].split(":")[0]);
                return;
            }
            byte[] body = readBody(in, headers);
            String target = parts[1], host, path, query;
            if (target.startsWith("http://") || target.startsWith("https://")) {
                URI uri = URI.create(target);
                host = uri.getHost();
                path = uri.getRawPath();
                query = uri.getRawQuery();
            } else {
                host = headers.containsKey("host") ? headers.get("host").split(":")[0] : tunnelHost;
                int q = target.indexOf('?');
                path = q < 0 ? target : target.substring(0, q);
                query = q < 0 ? null : target.substring(q + 1);
            }
            Reply reply;
            try {
                reply = handle(parts[0], path, query, body);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = new Reply(500, "text/plain", "Error".getBytes(StandardCharsets.UTF_8));
            }
            if (verbose) System.out.println("backend: " + parts[0] + " " + host + path + " -> " + reply.status);
            String connection = headers.get("connection");
            boolean close = "close".equalsIgnoreCase(connection)
                    || (requestLine.endsWith("HTTP/1.0") && !"keep-alive".equalsIgnoreCase(connection));
            out.write(("HTTP/1.1 " + reply.status + (reply.status == 200 ? " OK" : reply.status == 404 ? " Not Found" : " Error") + "\r\n"
                    + "Content-Type: " + reply.type + "\r\n"
                    + "Content-Length: " + reply.body.length + "\r\n"
                    + (close ? "Connection: close\r\n" : "") + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (!parts[0].equals("HEAD")) out.write(reply.body);
            out.flush();
            if (close) return;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        if (c == -1 && line.size() == 0) return null;
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) break;
                body.write(in.readNBytes(n));
                readLine(in);
            }
            String trailer;
            while ((trailer = readLine(in)) != null && !trailer.isEmpty()) {
                // trailers are ignored
            }
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length));
    }

    private static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private Reply handle(String method, String path, String query, byte[] body) throws IOException {
        Matcher m;
        if ((m = Pattern.compile("/esports/content/terms25_(\\w+)\\.gz").matcher(path)).matches()) {
            File file = new File(data, "terms25_" + m.group(1) + ".xml");
            return feed(file.isFile() ? file : new File(data, "terms25_ES.xml"));
        }
        if (path.equals("/esports/content/main_data_new25.gz")) {
            return feed(new File(data, "main_data_new25.xml"));
        }
        if ((m = Pattern.compile("/esports/content/schedule1/(schedule_\\w+)\\.gz").matcher(path)).matches()) {
            return feed(new File(data, "schedule1/" + m.group(1) + ".xml"));
        }
        if (path.equals("/esports/service/sportsradar.php") || path.endsWith(".html") || path.endsWith("/")) {
            return new Reply(200, "text/html; charset=utf-8",
                    "<html><body><p>Contenido de ejemplo.</p></body></html>".getBytes(StandardCharsets.UTF_8));
        }
        if ((m = Pattern.compile("/esports/service/(\\w+)\\.php").matcher(path)).matches()) {
            Map<String, String> form = parseForm(query);
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            String text = service(m.group(1), form);
            if (text != null) {
                return new Reply(200, (text.startsWith("<") ? "text/xml" : "text/plain") + "; charset=utf-8",
                        text.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (method.equals("GET") && (path.startsWith("/esports/gfx/") || path.startsWith("/esports/content/special/")
                || path.endsWith("/picture"))) {
            return new Reply(200, "image/png", png(path));
        }
        return new Reply(404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private Reply feed(File file) throws IOException {
        if (!file.isFile()) return new Reply(404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(fillDates(Files.readString(file.toPath())).getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(200, "application/octet-stream", gz.toByteArray());
    }

    /** Replaces ${now}, ${now-2d}, ${now+3h}, ${now-35m} (optionally " date" or " time") with local times. */
    private static String fillDates(String text) {
        Date now = new Date();
        Matcher m = NOW.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, new SimpleDateFormat("date".equals(m.group(3)) ? "yyyy-MM-dd"
                    : "time".equals(m.group(3)) ? "HH:mm:ss" : "yyyy-MM-dd HH:mm:ss").format(shift(now, m)));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static Date shift(Date now, Matcher m) {
        if (m.group(1) == null) return now;
        long unit = m.group(2).equals("d") ? 86400000L : m.group(2).equals("h") ? 3600000L : 60000L;
        return new Date(now.getTime() + Long.parseLong(m.group(1)) * unit);
    }

    private static Date matchDate(Match match) {
        Matcher m = NOW.matcher(match.attrs.get("dtime"));
        return m.matches() ? shift(new Date(), m) : new Date();
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) return form;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** A solid PNG, coloured by the folder after /esports/gfx/, sized by "_WxH" in the name (long side at most 512). */
    private static byte[] png(String path) throws IOException {
        Matcher size = Pattern.compile("_(\\d+)x(\\d+)").matcher(path);
        int w = 64, h = 64;
        if (size.find()) {
            w = Integer.parseInt(size.group(1));
            h = Integer.parseInt(size.group(2));
            float scale = Math.min(1f, 512f / Math.max(w, h));
            w = Math.max(1, Math.round(w * scale));
            h = Math.max(1, Math.round(h * scale));
        }
        String kind = path.startsWith("/esports/gfx/") ? path.split("/")[3] : "special";
        int rgb;
        switch (kind) {
            case "news": rgb = 0x3B6EA8; break;
            case "players": rgb = 0x2E8B57; break;
            case "managers": rgb = 0x7A4FA0; break;
            case "teams": rgb = 0xC0392B; break;
            case "app_icons": rgb = 0x16A085; break;
            case "banners": rgb = 0xE67E22; break;
            case "menu": rgb = 0x95A5A6; break;
            default: rgb = 0xF1C40F;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] content) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        png.write(ByteBuffer.allocate(4).putInt(content.length).array());
        png.write(typeBytes);
        png.write(content);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- data ----

    private static Map<String, String> attrs(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        Matcher m = ATTR.matcher(text);
        while (m.find()) map.put(m.group(1), m.group(2));
        return map;
    }

    private void loadMatches() throws IOException {
        File[] files = new File(data, "schedule1").listFiles((dir, name) -> name.matches("schedule_\\w+\\.xml"));
        if (files == null) return;
        java.util.Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().replaceAll("schedule_(\\w+)\\.xml", "$1");
            String rootTournament = "";
            int state = 0;
            Matcher tag = TAG.matcher(Files.readString(file.toPath()));
            while (tag.find()) {
                Map<String, String> a = attrs(tag.group(2));
                switch (tag.group(1)) {
                    case "meritum": rootTournament = a.getOrDefault("tournament_id", ""); break;
                    case "historyGames": state = 0; break;
                    case "liveGames": state = 1; break;
                    case "upcomingGames": state = 2; break;
                    case "Events":
                        Match match = matches.computeIfAbsent(a.get("match_id"), k -> new Match());
                        match.state = state;
                        for (Map.Entry<String, String> e : a.entrySet()) match.attrs.putIfAbsent(e.getKey(), e.getValue());
                        if (name.matches("\\d+")) match.tourUID = name;
                        if (match.tournamentId.isEmpty()) match.tournamentId = a.getOrDefault("tournament_id", rootTournament);
                        break;
                    default:
                }
            }
        }
    }

    private void loadUsers() throws IOException {
        File file = new File(data, "users.xml");
        if (!file.isFile()) return;
        Account account = null;
        Matcher tag = TAG.matcher(Files.readString(file.toPath()));
        while (tag.find()) {
            Map<String, String> a = attrs(tag.group(2));
            if (tag.group(1).equals("user")) {
                account = new Account(a.get("user_r"), a.getOrDefault("email", ""), a.get("pass"),
                        a.getOrDefault("name", ""), a.get("fb"));
                account.nick = a.getOrDefault("nick", "");
                users.put(account.userR, account);
            } else if (tag.group(1).equals("bet") && account != null) {
                account.bets.add(new Bet(a.get("match_id"), a.get("bet_value"), a.get("bet_odd"), a.get("bet_amount")));
            }
        }
    }

    // ---- services ----

    private void count(String key, int n) {
        counts.merge(key, n, Integer::sum);
    }

    private Account user(String userR) {
        return users.computeIfAbsent(userR, k -> new Account(k, "", null, "", null));
    }

    private Account newUser(String email, String pass, String name, String facebookId) {
        Account a = new Account(String.valueOf(nextUserR++), email, pass, name, facebookId);
        users.put(a.userR, a);
        return a;
    }

    private Account accountByEmail(String email) {
        for (Account a : users.values()) {
            if (a.pass != null && a.email.equals(email)) return a;
        }
        return null;
    }

    private synchronized String service(String script, Map<String, String> f) {
        String p = script.equals("user_common") ? f.getOrDefault("p", "") : script;
        if (!p.equals("adstat") && !p.equals("screenstat")) count(p, 1);
        switch (p) {
            case "add_user": {
                String deviceId = f.getOrDefault("device_id", "0");
                if (deviceId.isEmpty() || deviceId.equals("0")) deviceId = String.valueOf(nextDeviceId++);
                String userD = f.getOrDefault("user_d", "0");
                if (userD.isEmpty() || userD.equals("0")) userD = devices.containsKey(deviceId) ? devices.get(deviceId) : String.valueOf(nextUserD++);
                devices.put(deviceId, userD);
                return "<addUser><response>OK</response><device_id>" + deviceId + "</device_id><user_d>" + userD
                        + "</user_d><sign_up_pages>" + signUpPages + "</sign_up_pages><token_exists>" + (tokens.containsKey(deviceId) ? "1" : "0")
                        + "</token_exists></addUser>";
            }
            case "user_account": {
                String email = f.getOrDefault("email", "").trim();
                if (f.getOrDefault("action", "").equals("1")) {
                    if (accountByEmail(email) != null) return "El e-mail ya está registrado.";
                    newUser(email, f.getOrDefault("pass", ""),
                            (f.getOrDefault("firstname", "") + " " + f.getOrDefault("lastname", "")).trim(), null);
                    return "OK\nCuenta creada. Ya puede ingresar.";
                }
                return accountByEmail(email) != null ? "OK\nLe enviamos un e-mail para recuperar su contraseña."
                        : "El e-mail no está registrado.";
            }
            case "user_login": {
                if (f.getOrDefault("action", "").equals("2")) {
                    String fbId = f.getOrDefault("loginu", "");
                    Account a = null;
                    for (Account u : users.values()) {
                        if (fbId.equals(u.facebookId)) a = u;
                    }
                    if (a == null) {
                        a = newUser(f.getOrDefault("email", ""), null,
                                (f.getOrDefault("firstname", "") + " " + f.getOrDefault("lastname", "")).trim(), fbId);
                    }
                    return "OK\n" + a.userR + (a.nick.isEmpty() ? "" : "\n" + a.name + "\n" + a.nick);
                }
                Account a = accountByEmail(f.getOrDefault("email", "").trim());
                if (a == null || !a.pass.equals(f.getOrDefault("pass", ""))) return "E-mail o contraseña incorrectos.";
                return "OK\n" + a.userR + "\n" + a.name + (a.nick.isEmpty() ? "" : "\n" + a.nick);
            }
            case "contact_us":
                if (!f.getOrDefault("email", "").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "El e-mail no es válido.";
                contactMessages.add(f);
                return "OK\nGracias, recibimos su mensaje.";
            case "readnews":
                count("readnews:" + f.getOrDefault("news_id", ""), 1);
                return "OK";
            case "adstat":
            case "screenstat":
                for (String line : f.getOrDefault("val", "").split("\n")) {
                    if (!line.trim().isEmpty()) count(p, 1);
                }
                return "OK";
            case "beginpush":
                return "OK";
            case "token":
                tokens.put(f.getOrDefault("device_id", ""), f.getOrDefault("token", ""));
                return "OK";
            case "usernick":
                user(f.getOrDefault("user_id", "0")).nick = f.getOrDefault("nick", "");
                return "OK";
            case "placebet":
                return placeBet(f);
            case "userbets":
                return userBets(user(f.getOrDefault("user_id", "0")));
            case "rankpage":
                return ranking(f.getOrDefault("user_id", "0"), f.getOrDefault("period", "0").equals("1") ? 30 : 7);
            default:
                return null;
        }
    }

    private String placeBet(Map<String, String> f) {
        String userId = f.getOrDefault("user_id", "0");
        Match match = matches.get(f.getOrDefault("match_id", ""));
        String value = f.getOrDefault("bet_value", "");
        if (userId.isEmpty() || userId.equals("0") || match == null || match.state == 0 || !value.matches("[123]")) {
            return "Error! Wrong parameters.";
        }
        Account a = user(userId);
        for (Bet b : a.bets) {
            if (b.matchId.equals(f.get("match_id"))) return "Error! Bet exists.";
        }
        float odd, amount;
        try {
            odd = Float.parseFloat(f.getOrDefault("bet_odd", ""));
            amount = Float.parseFloat(f.getOrDefault("bet_amount", ""));
        } catch (NumberFormatException e) {
            return "Error! Wrong parameters.";
        }
        if (odd <= 0 || amount <= 0 || amount > wallet(a)) return "Error! Wrong parameters.";
        a.bets.add(new Bet(f.get("match_id"), value, f.get("bet_odd"), f.get("bet_amount")));
        return "OK";
    }

    /** "1" won, "2" lost, "3" push (the match was called off), "0" while the match is not finished. */
    private String result(Bet bet) {
        Match match = matches.get(bet.matchId);
        if (match == null || match.state != 0) return "0";
        if ("1".equals(match.attrs.get("called_off"))) return "3";
        int home = Integer.parseInt(match.attrs.get("homeScore"));
        int away = Integer.parseInt(match.attrs.get("awayScore"));
        String outcome = home > away ? "1" : home < away ? "2" : "3";
        return bet.value.equals(outcome) ? "1" : "2";
    }

    /** Odd × amount, raised by the odd boost percent, as the app shows it. */
    private float payout(Bet bet) {
        float win = Float.parseFloat(bet.odd) * Float.parseFloat(bet.amount);
        return win + win * (oddBoost / 100f);
    }

    private float wallet(Account a) {
        float wallet = START_WALLET;
        for (Bet b : a.bets) {
            String result = result(b);
            wallet -= Float.parseFloat(b.amount);
            if (result.equals("1")) wallet += payout(b);
            if (result.equals("3")) wallet += Float.parseFloat(b.amount);
        }
        return wallet;
    }

    private String userBets(Account a) {
        StringBuilder events = new StringBuilder();
        int won = 0, lost = 0, push = 0;
        for (int pass = 0; pass < 2; pass++) {
            for (Bet b : a.bets) {
                String result = result(b);
                if (result.equals("0") != (pass == 0)) continue;
                Match match = matches.get(b.matchId);
                if (!result.equals("0") && a.reported.add(b)) {
                    if (result.equals("1")) won++;
                    else if (result.equals("3")) push++;
                    else lost++;
                }
                String percent = match.attrs.getOrDefault(b.value.equals("1") ? "percent1" : b.value.equals("2") ? "percent2" : "percentX", "");
                events.append("<Events match_id=\"").append(b.matchId).append("\" bet_value=\"").append(b.value)
                        .append("\" bet_odd=\"").append(b.odd)
                        .append("\" bet_win=\"").append(result.equals("1") ? String.valueOf(payout(b)) : "")
                        .append("\" bet_result=\"").append(result).append("\" is_history=\"").append(pass)
                        .append("\" bet_amount=\"").append(b.amount)
                        .append("\" home_score=\"").append(match.attrs.getOrDefault("homeScore", ""))
                        .append("\" away_score=\"").append(match.attrs.getOrDefault("awayScore", ""))
                        .append("\" match_date=\"").append(fillDates(match.attrs.get("dtime")))
                        .append("\" home_team_id=\"").append(match.attrs.get("homeID"))
                        .append("\" away_team_id=\"").append(match.attrs.get("awayID"))
                        .append("\" bet_percent=\"").append(percent)
                        .append("\" unique_tournament_id=\"").append(match.tourUID)
                        .append("\" tournament_id=\"").append(match.tournamentId).append("\"/>");
            }
        }
        return "<meritum><Wallet user_wallet=\"" + wallet(a) + "\" wallet_bonus=\"0\"/><BetResult win=\"" + won
                + "\" lost=\"" + lost + "\" push=\"" + push + "\"/>" + events + "</meritum>";
    }

    /** Score: what the won bets paid, for matches of the last `days` days. */
    private int score(Account a, int days) {
        long from = System.currentTimeMillis() - days * 86400000L;
        float score = 0;
        for (Bet b : a.bets) {
            if (result(b).equals("1") && matchDate(matches.get(b.matchId)).getTime() >= from) score += payout(b);
        }
        return Math.round(score);
    }

    private String ranking(String userId, int days) {
        List<Account> ranked = new ArrayList<>();
        for (Account a : users.values()) {
            if (!a.nick.isEmpty()) ranked.add(a);
        }
        ranked.sort((x, y) -> score(y, days) != score(x, days) ? score(y, days) - score(x, days)
                : x.userR.compareTo(y.userR));
        StringBuilder xml = new StringBuilder("<meritum>");
        Account me = users.get(userId);
        if (me != null) {
            int rank = ranked.indexOf(me) + 1;
            xml.append("<userRank user_rank=\"").append(rank > 0 ? String.valueOf(rank) : "").append("\" score=\"")
                    .append(score(me, days)).append("\" user_wallet=\"").append(wallet(me)).append("\" user_nick=\"")
                    .append(escape(me.nick)).append("\"/>");
        }
        xml.append("<rankCount>").append(ranked.size()).append("</rankCount>");
        for (int i = 0; i < ranked.size() && i < 20; i++) {
            Account a = ranked.get(i);
            xml.append("<rankLine app_id=\"25\" user_id=\"").append(a.userR).append("\" score=\"").append(score(a, days))
                    .append("\" user_wallet=\"").append(wallet(a)).append("\" user_nick=\"").append(escape(a.nick)).append("\"/>");
        }
        return xml.append("</meritum>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}

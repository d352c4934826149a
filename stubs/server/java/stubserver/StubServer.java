// Stand-in for the platform's REST backend (network/api/ApiService) on 127.0.0.1.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {
    private static final String PREFIX = "/api/";

    public final State state;
    private final JsonObject seed;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IOException("stubserver/seed.json is not on the classpath");
            }
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            state = gson.fromJson(seed, State.class);
        }
        Accounts.install(this);
        Home.install(this);
        Members.install(this);
        Messages.install(this);
        Mine.install(this);
        Orders.install(this);
        Wallet.install(this);
        Payments.install(this);
        Seckill.install(this);
        Profile.install(this);
        Updates.install(this);
        Cities.install(this);
        MyOrders.install(this);
        Settings.install(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts on the port (0 = a free one). */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL for Retrofit, e.g. http://127.0.0.1:8080/api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
    }

    /** An area's block of the seed file (its top-level key) as that area's data class. */
    <T> T seed(String key, Class<T> type) {
        return gson.fromJson(seed.get(key), type);
    }

    /** Serves an ApiService path such as "roborder/user/login/". */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Test hook: the last SMS code made for the mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (state) {
            State.Sms sms = state.smsCodes.get(mobile);
            return sms == null ? null : sms.code;
        }
    }

    public void setAccessTokenLifetimeMillis(long millis) {
        synchronized (state) {
            state.accessTokenLifetimeMillis = millis;
        }
    }

    /** Test hook: the text of the last picture code issued, or null. */
    public String lastPictureCode() {
        synchronized (state) {
            return state.lastPictureCode;
        }
    }

    /** Test hook: decides the mobile's real-name verification under review (1 verified, else 2 rejected). */
    public void decideVerification(String mobile, boolean approved) {
        synchronized (state) {
            State.User user = state.user(mobile);
            if (user != null && user.nameIdVerified == 3) {
                user.nameIdVerified = approved ? 1 : 2;
            }
        }
    }

    /** Test hook: versions below this one get a forced update (null: the seed's minVersion again). */
    public void setMinVersion(String version) {
        synchronized (state) {
            state.minVersion = version;
        }
    }

    /** Test hook: the order number the next payment (Alipay or bank card) will get. */
    public String nextOrderNo() {
        synchronized (state) {
            return String.valueOf(state.lastOrderNo + 1);
        }
    }

    /** Test hook: billing (Alipay, bank card) answers that this order is paid. */
    public void markPaid(String orderNo) {
        synchronized (state) {
            state.paidOrders.add(orderNo);
        }
    }

    /** Test hook: every access token issued so far is expired. */
    public void expireAccessTokens() {
        synchronized (state) {
            state.expireAccessTokens();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = path.startsWith(PREFIX) ? handlers.get(path.substring(PREFIX.length())) : null;
        byte[] body = readAll(exchange.getRequestBody());
        if (handler == null) {
            reply(exchange, 404, "{}");
            return;
        }
        Request request = new Request(this, path, exchange.getRequestHeaders(), body);
        JsonObject envelope = new JsonObject();
        try {
            Object model;
            synchronized (state) {
                String token = request.header("accessToken");
                if (token != null && !token.isEmpty()) {
                    request.session();
                }
                model = handler.handle(request);
            }
            if (model instanceof byte[]) { // a file (the update's apk), sent as it is
                byte[] file = (byte[]) model;
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            envelope.addProperty("resultCode", 200);
            envelope.addProperty("resultMessage", "成功");
            envelope.add("resultModel", model == null ? new JsonObject() : gson.toJsonTree(model));
        } catch (ApiError e) {
            envelope.addProperty("resultCode", e.code);
            envelope.addProperty("resultMessage", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "{}");
            return;
        }
        reply(exchange, 200, gson.toJson(envelope));
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

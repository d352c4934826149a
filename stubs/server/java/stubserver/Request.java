// Stand-in server: one request to the platform (path, headers, plain or encrypted JSON body).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.List;

public final class Request {
    public final String path;
    private final Headers headers;
    private final byte[] body;
    private final StubServer server;
    private JsonObject json;
    private State.Session session;

    Request(StubServer server, String path, Headers headers, byte[] body) {
        this.server = server;
        this.path = path;
        this.headers = headers;
        this.body = body;
    }

    /** The header's last value (a re-sent request may carry a header twice), or null. */
    public String header(String name) {
        List<String> values = headers.get(name);
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }

    public byte[] body() {
        return body;
    }

    /** The plain JSON body; an empty body is {}. */
    public JsonObject json() throws ApiError {
        if (json == null) {
            json = parse(new String(body, StandardCharsets.UTF_8));
        }
        return json;
    }

    /** The body {"encryptData":..} decrypted with the device key of header secretKey. */
    public JsonObject data() throws ApiError {
        String key = key();
        String encrypted = str(json(), "encryptData");
        if (encrypted == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请求参数错误");
        }
        try {
            return parse(Crypto.decrypt(key, encrypted));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "数据解密失败");
        }
    }

    /** The reply {"encryptResultData":..}: the model encrypted with the request's device key. */
    public JsonObject encrypt(Object model) throws ApiError {
        JsonObject reply = new JsonObject();
        try {
            reply.addProperty("encryptResultData", Crypto.encrypt(key(), server.gson.toJson(model)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    /** The session of header accessToken: 1026 without a valid one, 1025 expired, 1027 ended by a newer login. */
    public State.Session session() throws ApiError {
        if (session == null) {
            String token = header("accessToken");
            if (token == null || token.isEmpty()) {
                throw new ApiError(ApiError.TOKEN_INVALID, "请先登录");
            }
            session = server.state.checkAccess(token);
        }
        return session;
    }

    /** The member as a string, null when absent or not a plain value. */
    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private String key() throws ApiError {
        String key = header("secretKey");
        if (!server.state.keyIssued(key)) {
            throw new ApiError(ApiError.BAD_KEY, "密钥已失效，请重新获取");
        }
        return key;
    }

    private static JsonObject parse(String text) throws ApiError {
        try {
            JsonElement e = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new ApiError(ApiError.BAD_REQUEST, "请求参数错误");
    }
}

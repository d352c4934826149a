// Stand-in server: the app update: the newest release (for the version check) and its apk file.
package stubserver;

import static stubserver.Request.str;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class Updates {
    private Updates() {
    }

    /** The seed block "updates": the newest release; versions below minVersion must update. */
    static final class UpdatesData {
        String appVersion;
        String minVersion;
        String description;
        int apkSize;
    }

    static void install(StubServer server) {
        final UpdatesData release = server.seed("updates", UpdatesData.class);
        // The apk of the newest release: a raw file (not an envelope), sent with its Content-Length.
        server.on(apkPath(release), r -> apk(release));
    }

    /** ApkUpdateBean for the version check of ApkUpdateInfo {appVersion, appType, deviceType}. */
    static JsonObject versionCheck(StubServer server, JsonObject info) throws ApiError {
        String version = str(info, "appVersion");
        if (version == null || !version.matches("\\d+(\\.\\d+)*")) {
            throw new ApiError(ApiError.BAD_REQUEST, "版本号错误");
        }
        UpdatesData release = server.seed("updates", UpdatesData.class);
        JsonObject bean = new JsonObject();
        bean.addProperty("appVersion", release.appVersion);
        bean.addProperty("description", release.description);
        bean.addProperty("needUpdate", compare(version, release.appVersion) < 0 ? 1 : 0);
        String minVersion = server.state.minVersion != null ? server.state.minVersion : release.minVersion;
        bean.addProperty("forced", compare(version, minVersion) < 0 ? 1 : 0);
        bean.addProperty("url", server.baseUrl() + apkPath(release));
        return bean;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String apkPath(UpdatesData release) {
        return "roborder/version/download/salesman-" + release.appVersion + ".apk";
    }

    /** apkSize bytes: a zip header, then bytes made from the version (the same file on every request). */
    private static byte[] apk(UpdatesData release) {
        byte[] bytes = new byte[release.apkSize];
        byte[] seed = release.appVersion.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (seed[i % seed.length] * 31 + i);
        }
        System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, bytes, 0, Math.min(4, bytes.length));
        return bytes;
    }
}

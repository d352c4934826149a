// Stand-in server: the mine tab: user details, service-centre phone, the photo upload.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Mine {
    private Mine() {
    }

    /** The "mine" block: the service-centre phone and which rows the platform shows. */
    static class Data {
        String centerMobile;
        int activityButton;
        int inviteButton;
    }

    static void install(StubServer server) {
        final State state = server.state;
        final Data data = server.seed("mine", Data.class);
        // user id → the URL of the avatar uploaded last
        final Map<Integer, String> avatars = new HashMap<>();

        server.on("roborder/user/personal/detail/info/", r -> {
            State.User user = r.session().user;
            Members.Membership m = state.members.of(user);
            JsonObject model = new JsonObject();
            model.addProperty("mobile", user.mobile);
            model.addProperty("isAuthentication", String.valueOf(user.nameIdVerified));
            model.addProperty("picUrl", avatars.getOrDefault(user.userId, ""));
            model.addProperty("memberGradeName", m != null && m.memberStatus == 1 ? m.memberGradeName : null);
            model.addProperty("name", user.realName);
            model.addProperty("companyName", user.companyName);
            model.addProperty("idNumber", user.idNumber);
            model.addProperty("acceptCitys", user.city);
            model.addProperty("activityButton", data.activityButton);
            model.addProperty("isSigned", LocalDate.now().toString().equals(user.signedOn) ? 1 : 0);
            model.addProperty("inviteButton", data.inviteButton);
            model.addProperty("goldCoin", String.valueOf(user.coins));
            return model;
        });

        server.on("roborder/version/get/service/centre/mobile/", r -> {
            JsonObject model = new JsonObject();
            model.addProperty("mobileInfo", data.centerMobile);
            return model;
        });

        // multipart, part "file": kept and served at roborder/file/photo/<id>-<filename>
        server.on("roborder/file/upload/user/photo/", r -> {
            State.User user = r.session().user;
            Part part = filePart(r);
            String name = user.userId + "-" + System.currentTimeMillis() + "-" + part.name;
            server.on("roborder/file/photo/" + name, get -> part.bytes);
            String url = server.baseUrl() + "roborder/file/photo/" + name;
            avatars.put(user.userId, url);
            JsonObject model = new JsonObject();
            model.addProperty("picUrl", url);
            return model;
        });
    }

    private static final class Part {
        String name;
        byte[] bytes;
    }

    /** The multipart part named "file". */
    private static Part filePart(Request r) throws ApiError {
        // the app's interceptor replaces the multipart content type, so the boundary is read from the body's first line
        String body = new String(r.body(), StandardCharsets.ISO_8859_1);
        Matcher b = Pattern.compile("\\A--(\\S+)\r\n").matcher(body);
        if (!b.find()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请上传文件");
        }
        for (String part : body.split("--" + Pattern.quote(b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (n.find() && part.endsWith("\r\n")) {
                Part p = new Part();
                p.name = n.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                p.bytes = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (p.bytes.length == 0 || p.name.isEmpty()) {
                    throw new ApiError(ApiError.BAD_REQUEST, "请上传文件");
                }
                return p;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "请上传文件");
    }
}

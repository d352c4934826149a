// Stand-in server: the platform's account paths (device key, SMS codes, register, login, tokens, passwords).
package stubserver;

import static stubserver.Request.str;

import com.google.gson.JsonObject;

final class Accounts {
    private Accounts() {
    }

    static void install(StubServer server) {
        final State state = server.state;

        server.on("roborder/user/register/device/", r -> {
            String deviceId = str(r.json(), "deviceId");
            if (deviceId == null || deviceId.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "设备信息不完整");
            }
            JsonObject model = new JsonObject();
            model.addProperty("jsonKey", state.deviceKey(deviceId));
            return model;
        });

        server.on("roborder/user/register/sendsmscode/", r -> {
            String mobile = mobile(r.json());
            if (state.user(mobile) != null) {
                throw new ApiError(ApiError.REGISTERED, "该手机号已注册");
            }
            state.sendSms(mobile, "register");
            return null;
        });

        // RegisterInfo {mobile, password, code, userToken}; userToken = the inviter's mobile, may be empty.
        server.on("roborder/user/register/", r -> {
            JsonObject body = r.json();
            String mobile = mobile(body);
            String password = password(str(body, "password"));
            if (state.user(mobile) != null) {
                throw new ApiError(ApiError.REGISTERED, "该手机号已注册");
            }
            state.checkSms(mobile, "register", str(body, "code"));
            String invite = str(body, "userToken");
            State.User inviter = invite == null || invite.isEmpty() ? null : state.user(invite);
            if (inviter == null && invite != null && !invite.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "邀请码不存在");
            }
            state.smsCodes.remove(mobile);
            state.addUser(mobile, password, inviter);
            return null;
        });

        // encrypted LoginInfo {mobile, password, token} → encrypted LoginClearBean
        server.on("roborder/user/login/", r -> {
            JsonObject data = r.data();
            State.User user = state.user(str(data, "mobile"));
            if (user == null) {
                throw new ApiError(ApiError.NO_USER, "用户不存在");
            }
            if (!user.password.equals(str(data, "password"))) {
                throw new ApiError(ApiError.WRONG_PASSWORD, "密码错误");
            }
            State.Session session = state.login(user);
            JsonObject token = new JsonObject();
            token.addProperty("userId", String.valueOf(user.userId));
            token.addProperty("accessToken", session.accessToken);
            token.addProperty("refreshToken", session.refreshToken);
            token.addProperty("sessionId", session.sessionId);
            JsonObject model = new JsonObject();
            model.add("token", token);
            model.addProperty("mobile", user.mobile);
            model.addProperty("nameIdVerified", user.nameIdVerified);
            model.addProperty("isVip", user.isVip);
            model.addProperty("isVipFrozen", user.isVipFrozen);
            model.addProperty("isVipOpenSuccess", user.isVipOpenSuccess);
            model.addProperty("isContractedUser", user.isContractedUser);
            model.addProperty("isNeedOpenVip", user.isNeedOpenVip);
            model.addProperty("city", user.city);
            return r.encrypt(model);
        });

        // encrypted {mobile, refreshToken} → encrypted {accessToken, refreshToken}
        server.on("roborder/user/getToken/byMobile/", r -> {
            JsonObject data = r.data();
            State.Session session = state.refresh(str(data, "mobile"), str(data, "refreshToken"));
            JsonObject model = new JsonObject();
            model.addProperty("accessToken", session.accessToken);
            model.addProperty("refreshToken", session.refreshToken);
            return r.encrypt(model);
        });

        server.on("roborder/user/forgetPwd/sendsmscode/", r -> {
            String mobile = mobile(r.json());
            if (state.user(mobile) == null) {
                throw new ApiError(ApiError.NO_USER, "该手机号未注册");
            }
            state.sendSms(mobile, "forgetPwd");
            return null;
        });

        // ForgetPsdInfo {mobile, code, password}
        server.on("roborder/user/forgetPwd/changePwd/", r -> {
            JsonObject body = r.json();
            String mobile = mobile(body);
            State.User user = state.user(mobile);
            if (user == null) {
                throw new ApiError(ApiError.NO_USER, "该手机号未注册");
            }
            String password = password(str(body, "password"));
            state.checkSms(mobile, "forgetPwd", str(body, "code"));
            state.smsCodes.remove(mobile);
            user.password = password;
            return null;
        });

        // AlertPwdInfo {mobile, oldPwd, newPwd}, logged in
        server.on("roborder/user/changePwd/", r -> {
            State.User user = r.session().user;
            JsonObject body = r.json();
            if (!user.mobile.equals(str(body, "mobile"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "手机号与登录账号不一致");
            }
            if (!user.password.equals(str(body, "oldPwd"))) {
                throw new ApiError(ApiError.WRONG_PASSWORD, "原密码错误");
            }
            user.password = password(str(body, "newPwd"));
            return null;
        });
    }

    private static String mobile(JsonObject body) throws ApiError {
        String mobile = str(body, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入正确的手机号");
        }
        return mobile;
    }

    /** 8-16 letters and digits, both present. */
    private static String password(String password) throws ApiError {
        if (password == null || !password.matches("(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{8,16}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入8-16位字母+数字组合密码");
        }
        return password;
    }
}

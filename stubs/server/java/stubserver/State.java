// Stand-in server: the platform's data, seeded from stubserver/seed.json and changed by requests.
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {
    /** Seeded: the accounts. */
    public List<User> users = new ArrayList<>();

    final transient Map<String, String> deviceKeys = new HashMap<>();
    final transient Map<String, Sms> smsCodes = new HashMap<>();
    final transient List<Session> sessions = new ArrayList<>();
    transient long accessTokenLifetimeMillis = 2 * 60 * 60 * 1000L;
    private final transient SecureRandom random = new SecureRandom();

    public static class User {
        public int userId;
        public String mobile;
        public String password;
        public String inviterMobile;
        public int nameIdVerified;
        public String isVip = "0";
        public int isVipFrozen;
        public int isVipOpenSuccess;
        public int isContractedUser;
        public int isNeedOpenVip;
        /** Accepted cities, "province:city;province:city". */
        public String city = "";
    }

    public static class Session {
        public final User user;
        public final String sessionId = UUID.randomUUID().toString();
        String accessToken;
        String refreshToken;
        long accessExpiresAt;
        /** Ended by a newer login of the same user. */
        boolean replaced;

        Session(User user) {
            this.user = user;
        }
    }

    static class Sms {
        final String code;
        final String purpose;
        final long sentAt = System.currentTimeMillis();

        Sms(String code, String purpose) {
            this.code = code;
            this.purpose = purpose;
        }
    }

    public User user(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User addUser(String mobile, String password, User inviter) {
        User u = new User();
        for (User other : users) {
            u.userId = Math.max(u.userId, other.userId);
        }
        u.userId++;
        u.mobile = mobile;
        u.password = password;
        u.inviterMobile = inviter == null ? null : inviter.mobile;
        users.add(u);
        return u;
    }

    /** One random 24-character key per device. */
    String deviceKey(String deviceId) {
        String key = deviceKeys.get(deviceId);
        if (key == null) {
            String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 24; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
            key = sb.toString();
            deviceKeys.put(deviceId, key);
        }
        return key;
    }

    boolean keyIssued(String key) {
        return key != null && deviceKeys.containsValue(key);
    }

    /** Makes a 6-digit code for the mobile; the real platform would text it. */
    void sendSms(String mobile, String purpose) throws ApiError {
        Sms last = smsCodes.get(mobile);
        if (last != null && last.purpose.equals(purpose) && System.currentTimeMillis() - last.sentAt < 60000) {
            throw new ApiError(ApiError.SMS_TOO_OFTEN, "验证码已发送，请稍后再试");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new Sms(code, purpose));
        System.out.println("[stub server] 短信验证码 " + mobile + " (" + purpose + "): " + code);
    }

    void checkSms(String mobile, String purpose, String code) throws ApiError {
        Sms sms = smsCodes.get(mobile);
        if (sms == null || !sms.purpose.equals(purpose) || !sms.code.equals(code)) {
            throw new ApiError(ApiError.WRONG_CODE, "验证码错误");
        }
    }

    /** A new session; the user's earlier sessions end. */
    Session login(User user) {
        for (Session s : sessions) {
            if (s.user == user) {
                s.replaced = true;
            }
        }
        Session s = new Session(user);
        newTokens(s);
        sessions.add(s);
        return s;
    }

    Session checkAccess(String accessToken) throws ApiError {
        for (Session s : sessions) {
            if (s.accessToken.equals(accessToken)) {
                if (s.replaced) {
                    throw loggedInElsewhere();
                }
                if (System.currentTimeMillis() >= s.accessExpiresAt) {
                    throw new ApiError(ApiError.TOKEN_EXPIRED, "登录已过期");
                }
                return s;
            }
        }
        throw new ApiError(ApiError.TOKEN_INVALID, "登录已失效，请重新登录");
    }

    Session refresh(String mobile, String refreshToken) throws ApiError {
        for (Session s : sessions) {
            if (s.refreshToken.equals(refreshToken) && s.user.mobile.equals(mobile)) {
                if (s.replaced) {
                    throw loggedInElsewhere();
                }
                newTokens(s);
                return s;
            }
        }
        throw new ApiError(ApiError.TOKEN_INVALID, "登录已失效，请重新登录");
    }

    void expireAccessTokens() {
        for (Session s : sessions) {
            s.accessExpiresAt = 0;
        }
    }

    private void newTokens(Session s) {
        s.accessToken = UUID.randomUUID().toString().replace("-", "");
        s.refreshToken = UUID.randomUUID().toString().replace("-", "");
        s.accessExpiresAt = System.currentTimeMillis() + accessTokenLifetimeMillis;
    }

    private static ApiError loggedInElsewhere() {
        return new ApiError(ApiError.LOGGED_IN_ELSEWHERE, "你的账户已在其它设备登录");
    }
}

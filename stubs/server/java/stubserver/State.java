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

    /** Borrow orders and accepted orders: the "orders" block, read by Orders.install. */
    transient Orders.Data orders;
    /** Member plans and memberships: the "members" block, read by Members.install. */
    transient Members.Data members;
    /** Flash-sale time slots: the "seckill" block, read by Seckill.install. */
    public final transient List<Seckill.Session> seckills = new ArrayList<>();
    /** Personal notices (messages tab), made by the platform's events such as a batch add to cart. */
    final transient List<Notice> notices = new ArrayList<>();
    final transient Map<String, String> deviceKeys = new HashMap<>();
    final transient Map<String, Sms> smsCodes = new HashMap<>();
    final transient List<Session> sessions = new ArrayList<>();
    /** Coupons of all users (seeded by Profile); a top-up may mark one used. */
    public final transient List<Coupon> coupons = new ArrayList<>();
    /** Coin-account bills (金币明细) of all users (seeded by Wallet); a top-up or a coin payment adds one. */
    public final transient List<Bill> bills = new ArrayList<>();
    /** Billing (Alipay, bank card): the order numbers a test marked paid; the last order number made. */
    final transient java.util.Set<String> paidOrders = new java.util.HashSet<>();
    transient long lastOrderNo = 2019000000L;
    /** Picture codes issued: codeId → code; the last code issued. */
    final transient Map<String, String> pictureCodes = new HashMap<>();
    transient String lastPictureCode;
    transient long accessTokenLifetimeMillis = 2 * 60 * 60 * 1000L;
    /** The lowest app version that need not update, when a test raised it (null: the seed's minVersion). */
    transient String minVersion;
    private final transient SecureRandom random = new SecureRandom();

    public static class User {
        public int userId;
        public String mobile;
        public String password;
        public String inviterMobile;
        /** 0 none, 1 verified, 2 rejected, 3 under review (set by a verify submission). */
        public int nameIdVerified;
        /** The real-name submission (name, ID number, company). */
        public String realName = "";
        public String idNumber = "";
        public String companyName = "";
        /** Points (积分); the day of the last sign-in, yyyy-MM-dd, or null. */
        public int score;
        public String signedOn;
        /** Coin balance (金币), kept by the wallet; a points exchange adds to it. */
        public double coins;
        /** Of coins, the part a top-up gave as bonus (赠送金币). */
        public double bonusCoins;
        public String isVip = "0";
        public int isVipFrozen;
        public int isVipOpenSuccess;
        public int isContractedUser;
        public int isNeedOpenVip;
        /** Accepted cities, "province:city;province:city". */
        public String city = "";
        /** 1: the new-order message is sent to the user (the settings switch). */
        public int canSendMsg = 1;
    }

    public static class Coupon {
        public int id;
        public int userId;
        public String couponName;
        /** A fraction, e.g. 0.9 = 9折. */
        public double discount;
        public long gmtCreate;
        public long expiryDate;
        public int isUsed;
    }

    public static class Bill {
        public int userId;
        public String tag;
        public long dateline = System.currentTimeMillis();
        public double amount;
        /** 1 = coins in (+), 0 = out. */
        public int isSigned;
        /** 1 = paid an accepted order (acceptOrderId); 2 = top-up. */
        public int tradeType;
        public int acceptOrderId;
        public String url;
    }

    /** A new coin-account bill of the user. */
    Bill addBill(User user, String tag, double amount, boolean in, int tradeType, int acceptOrderId) {
        Bill b = new Bill();
        b.userId = user.userId;
        b.tag = tag;
        b.amount = amount;
        b.isSigned = in ? 1 : 0;
        b.tradeType = tradeType;
        b.acceptOrderId = acceptOrderId;
        bills.add(b);
        return b;
    }

    /** A new payment order number (the next one is lastOrderNo + 1). */
    String newOrderNo() {
        return String.valueOf(++lastOrderNo);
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

    public static class Notice {
        public int id;
        public int userId;
        public String title;
        public String content;
        public long dateline = System.currentTimeMillis();
        public boolean read;
    }

    /** A new unread personal notice for the user. */
    Notice notify(User user, String title, String content) {
        Notice n = new Notice();
        n.id = notices.isEmpty() ? 1 : notices.get(notices.size() - 1).id + 1;
        n.userId = user.userId;
        n.title = title;
        n.content = content;
        notices.add(n);
        return n;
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

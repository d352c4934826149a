// Stand-in server: real-name verification, coupons, help centre, sign-in and points.
package stubserver;

import static stubserver.Request.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Profile {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /** Seven-segment bits (a=1 .. g=64) of the digits 0-9, and each segment's x, y, w, h in a 20x36 cell. */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final int[][] SEGMENTS = {{3, 0, 14, 3}, {17, 3, 3, 14}, {17, 19, 3, 14}, {3, 33, 14, 3},
            {0, 19, 3, 14}, {0, 3, 3, 14}, {3, 16, 14, 3}};

    private Profile() {
    }

    static class ProfileData {
        /** Coins per point, e.g. 0.01: 100 points = 1 coin. */
        double exchangeRate;
        int signOnScore;
        List<Help> help;
        List<CouponSeed> coupons;
    }

    static class Help {
        int type;
        String title;
        String content;
    }

    /** count coupons of the mobile, issued issuedDaysAgo, valid validDays. */
    static class CouponSeed {
        String mobile;
        String couponName;
        double discount;
        int count;
        int issuedDaysAgo;
        int validDays;
        int isUsed;
    }

    /** One points-flow record: type 1 income, 2 exchange. */
    static class Flow {
        int type;
        String remark;
        int scoreAmount;
        long createDateline;

        Flow(int type, String remark, int scoreAmount) {
            this.type = type;
            this.remark = remark;
            this.scoreAmount = scoreAmount;
            this.createDateline = System.currentTimeMillis();
        }
    }

    static void install(StubServer server) {
        final State state = server.state;
        final ProfileData data = server.seed("profile", ProfileData.class);
        final Map<Integer, List<Flow>> flows = new HashMap<>();
        final SecureRandom random = new SecureRandom();
        long now = System.currentTimeMillis();
        for (CouponSeed seed : data.coupons) {
            State.User owner = state.user(seed.mobile);
            for (int i = 0; owner != null && i < seed.count; i++) {
                State.Coupon c = new State.Coupon();
                c.id = state.coupons.size() + 1;
                c.userId = owner.userId;
                c.couponName = seed.couponName;
                c.discount = seed.discount;
                c.gmtCreate = now - seed.issuedDaysAgo * DAY;
                c.expiryDate = c.gmtCreate + seed.validDays * DAY;
                c.isUsed = seed.isUsed;
                state.coupons.add(c);
            }
        }

        // GET → {codeId, bytes: Base64 PNG of four digits}
        server.on("roborder/user/verificationCode/", r -> {
            String code = String.format("%04d", random.nextInt(10000));
            String codeId = UUID.randomUUID().toString();
            state.pictureCodes.put(codeId, code);
            state.lastPictureCode = code;
            JsonObject model = new JsonObject();
            model.addProperty("codeId", codeId);
            model.addProperty("bytes", Base64.getEncoder().encodeToString(picture(code)));
            return model;
        });

        // RealNameVerifyInfo {name, idNumber, company, codeId, code}; the user goes under review (3)
        server.on("roborder/user/V3/verify/app/", r -> {
            State.User user = r.session().user;
            JsonObject body = r.json();
            String code = state.pictureCodes.remove(String.valueOf(str(body, "codeId")));
            if (code == null || !code.equals(str(body, "code"))) {
                throw new ApiError(ApiError.WRONG_CODE, "图形验证码错误");
            }
            String name = str(body, "name");
            String idNumber = str(body, "idNumber");
            if (name == null || name.trim().isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "请输入真实姓名");
            }
            if (idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
                throw new ApiError(ApiError.BAD_REQUEST, "请输入正确的身份证号");
            }
            if (user.nameIdVerified == 1 || user.nameIdVerified == 3) {
                throw new ApiError(ApiError.BAD_REQUEST, user.nameIdVerified == 1 ? "您已通过实名认证" : "实名认证审核中");
            }
            String company = str(body, "company");
            user.realName = name.trim();
            user.idNumber = idNumber;
            user.companyName = company == null ? "" : company;
            user.nameIdVerified = 3;
            return null;
        });

        // {pageNum, pageSize, type: notUsed|used|outOfDate} → the page with all three counts
        server.on("roborder/redBag/get/user/coupon/list/", r -> {
            State.User user = r.session().user;
            JsonObject body = r.json();
            String type = str(body, "type");
            int[] counts = new int[3];
            List<State.Coupon> matching = new ArrayList<>();
            for (State.Coupon c : state.coupons) {
                if (c.userId == user.userId) {
                    String status = status(c);
                    counts["notUsed".equals(status) ? 0 : "used".equals(status) ? 1 : 2]++;
                    if (status.equals(type)) {
                        matching.add(c);
                    }
                }
            }
            JsonObject model = new JsonObject();
            model.addProperty("notUsedNum", counts[0]);
            model.addProperty("usedNum", counts[1]);
            model.addProperty("outOfDateNum", counts[2]);
            model.add("data", server.gson.toJsonTree(coupons(page(matching, body))));
            return model;
        });

        // no body → the coupons usable now
        server.on("roborder/redBag/get/user/useful/coupon/list/", r -> {
            State.User user = r.session().user;
            List<State.Coupon> usable = new ArrayList<>();
            for (State.Coupon c : state.coupons) {
                if (c.userId == user.userId && "notUsed".equals(status(c))) {
                    usable.add(c);
                }
            }
            JsonObject model = new JsonObject();
            model.add("data", server.gson.toJsonTree(coupons(usable)));
            return model;
        });

        // HelpInfo {pageNum, pageSize, type} → {total: [{title, content}]}
        server.on("roborder/helpCenter/query/question/list/", r -> {
            JsonObject body = r.json();
            int type = num(body, "type", 1);
            List<Help> ofType = new ArrayList<>();
            for (Help h : data.help) {
                if (h.type == type) {
                    ofType.add(h);
                }
            }
            JsonObject model = new JsonObject();
            model.add("total", server.gson.toJsonTree(page(ofType, body)));
            return model;
        });

        // once a day: points for signing in → {scoreAmount, times}
        server.on("roborder/activity/signed/on/", r -> {
            State.User user = r.session().user;
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (today.equals(user.signedOn)) {
                throw new ApiError(ApiError.BAD_REQUEST, "今日已签到");
            }
            user.signedOn = today;
            user.score += data.signOnScore;
            List<Flow> list = flows(flows, user);
            list.add(0, new Flow(1, "每日签到", data.signOnScore));
            int times = 0;
            for (Flow f : list) {
                times += f.type == 1 ? 1 : 0;
            }
            JsonObject model = new JsonObject();
            model.addProperty("scoreAmount", data.signOnScore);
            model.addProperty("times", times);
            return model;
        });

        // → {userScore, keyValue: {exchangeRate, coinAmount, scoreAmount, totalExchangeScore}}
        server.on("roborder/activity/exchange/info/", r -> {
            State.User user = r.session().user;
            int exchanged = 0;
            for (Flow f : flows(flows, user)) {
                exchanged += f.type == 2 ? f.scoreAmount : 0;
            }
            JsonObject keyValue = new JsonObject();
            keyValue.addProperty("exchangeRate", data.exchangeRate);
            keyValue.addProperty("coinAmount", (int) (exchanged * data.exchangeRate));
            keyValue.addProperty("scoreAmount", exchanged);
            keyValue.addProperty("totalExchangeScore", exchanged);
            JsonObject model = new JsonObject();
            model.addProperty("userScore", user.score);
            model.add("keyValue", keyValue);
            return model;
        });

        // {pageNum, pageSize} → {scoreFlowList, exchangeScore, incomeScore}
        server.on("roborder/activity/exchange/flow/", r -> {
            List<Flow> list = flows(flows, r.session().user);
            int exchanged = 0;
            int income = 0;
            for (Flow f : list) {
                exchanged += f.type == 2 ? f.scoreAmount : 0;
                income += f.type == 1 ? f.scoreAmount : 0;
            }
            JsonObject model = new JsonObject();
            model.add("scoreFlowList", server.gson.toJsonTree(page(list, r.json())));
            model.addProperty("exchangeScore", exchanged);
            model.addProperty("incomeScore", income);
            return model;
        });

        // {exchangeAmount: points} → the points become coins at the exchange rate
        server.on("roborder/activity/score/exchange/do/", r -> {
            State.User user = r.session().user;
            int points = num(r.json(), "exchangeAmount", 0);
            double coins = Math.floor(points * data.exchangeRate * 100 + 1e-6) / 100;
            if (points <= 0 || coins <= 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "请输入需要兑换的金币数");
            }
            if (points > user.score) {
                throw new ApiError(ApiError.BAD_REQUEST, "积分不足");
            }
            user.score -= points;
            user.coins += coins;
            state.addBill(user, "积分兑换", coins, true, 0, 0);
            flows(flows, user).add(0, new Flow(2, "兑换" + coins + "金币", points));
            return null;
        });
    }

    private static List<Flow> flows(Map<Integer, List<Flow>> flows, State.User user) {
        return flows.computeIfAbsent(user.userId, k -> new ArrayList<>());
    }

    private static String status(State.Coupon c) {
        return c.isUsed == 1 ? "used" : c.expiryDate < System.currentTimeMillis() ? "outOfDate" : "notUsed";
    }

    private static List<JsonObject> coupons(List<State.Coupon> list) {
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (State.Coupon c : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("couponName", c.couponName);
            o.addProperty("discount", c.discount);
            o.addProperty("gmtCreate", c.gmtCreate);
            o.addProperty("expiryDate", c.expiryDate);
            o.addProperty("isUsed", c.isUsed);
            o.addProperty("isExpired", c.expiryDate < now ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    /** The page {pageNum, pageSize} (from 1) of the list. */
    private static <T> List<T> page(List<T> list, JsonObject body) throws ApiError {
        int size = Math.max(1, num(body, "pageSize", 10));
        int from = (Math.max(1, num(body, "pageNum", 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static int num(JsonObject body, String name, int fallback) throws ApiError {
        JsonElement e = body.get(name);
        try {
            return e == null || e.isJsonNull() ? fallback : e.getAsInt();
        } catch (RuntimeException ex) {
            throw new ApiError(ApiError.BAD_REQUEST, "请求参数错误");
        }
    }

    /** A 100x40 PNG of the code in seven-segment digits. */
    private static byte[] picture(String code) {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, 0xF2F2F2);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            int bits = DIGITS[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((bits >> s & 1) == 1) {
                    int[] seg = SEGMENTS[s];
                    for (int x = 0; x < seg[2]; x++) {
                        for (int y = 0; y < seg[3]; y++) {
                            image.setRGB(6 + i * 24 + seg[0] + x, 2 + seg[1] + y, 0x1F4E99);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}

// Stand-in server: the wallet: coin account, top-up packages, the lottery, red packets.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Wallet {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private Wallet() {
    }

    /** The "wallet" block of the seed file. */
    static class Data {
        List<Account> accounts = new ArrayList<>();
        List<State.Bill> bills = new ArrayList<>();
        List<Package> coinPackages = new ArrayList<>();
        /** "1" = the lottery is on. */
        String lotteryButton = "0";
        String lotteryUrl;
        List<RedBag> redBags = new ArrayList<>();
        List<RedPacket> redPackets = new ArrayList<>();
    }

    static class Account {
        int userId;
        double coins;
        double bonusCoins;
    }

    /** A top-up package (金币档位): pay rechargeAmount yuan, get goldCoin + giveAwayGoldCoins coins. */
    static class Package {
        int id;
        int goldCoin;
        Double giveAwayGoldCoins;
        double rechargeAmount;
        int highestPopularity;
        String notes;
        int lotteryNum;
    }

    static class RedBag {
        int id;
        String bagNo;
        String bagTitle;
        String bagExplain;
        String useCondition;
        int maxAmount;
    }

    static class RedPacket {
        int id;
        int userId;
        int redBagId;
        /** 0 = not used. */
        int status;
        int validDays;
        transient long createDateline;
    }

    static void install(StubServer server) {
        final State state = server.state;
        final Data data = server.seed("wallet", Data.class);
        for (Account a : data.accounts) {
            for (State.User u : state.users) {
                if (u.userId == a.userId) {
                    u.coins = a.coins;
                    u.bonusCoins = a.bonusCoins;
                }
            }
        }
        state.bills.addAll(data.bills);
        final long seededAt = System.currentTimeMillis();
        for (RedPacket p : data.redPackets) {
            p.createDateline = seededAt;
        }

        // ShowAccountInfo {pageNum, pageSize} → ShowAccountBean {result: bills newest first, totalAmount, amount, bonus}
        server.on("roborder/deposit/show/account/", r -> {
            State.User user = r.session().user;
            List<State.Bill> mine = new ArrayList<>();
            for (State.Bill b : state.bills) {
                if (b.userId == user.userId) {
                    mine.add(0, b);
                }
            }
            JsonObject model = totals(user, "totalAmount", "amount", "bonus");
            model.add("result", server.gson.toJsonTree(page(mine, r.json())));
            return model;
        });

        // → AccountBalanceBean {money, couponNum: the usable coupons}
        server.on("roborder/deposit/show/account/money/", r -> {
            State.User user = r.session().user;
            int usable = 0;
            for (State.Coupon c : state.coupons) {
                if (c.userId == user.userId && c.isUsed == 0 && c.expiryDate >= System.currentTimeMillis()) {
                    usable++;
                }
            }
            JsonObject model = new JsonObject();
            model.addProperty("money", number(user.coins));
            model.addProperty("couponNum", usable);
            return model;
        });

        // CoinInfo {pageNum, pageSize} → CoinByUserBean {totalAmount, moneyAmount, bonusAmount, totalSize, list}
        server.on("roborder/deposit/show/goldCoinInfo/byUser/", r -> {
            JsonObject model = totals(r.session().user, "totalAmount", "moneyAmount", "bonusAmount");
            model.addProperty("totalSize", data.coinPackages.size());
            model.add("list", server.gson.toJsonTree(page(data.coinPackages, r.json())));
            return model;
        });

        server.on("roborder/activity/check/lottery/button/", r -> {
            r.session();
            JsonObject model = new JsonObject();
            model.addProperty("keyValue", data.lotteryButton);
            return model;
        });

        server.on("roborder/activity/get/lottery/url/", r -> {
            r.session();
            JsonObject model = new JsonObject();
            model.addProperty("h5Address", "1".equals(data.lotteryButton) ? data.lotteryUrl : "");
            return model;
        });

        // RedPacketInfo {pageNum}, 10 a page → RedPacketResultBean {list: the usable packets, totalSize}
        server.on("roborder/redBag/get/redbag/for/user/", r -> {
            State.User user = r.session().user;
            long now = System.currentTimeMillis();
            List<JsonObject> usable = new ArrayList<>();
            for (RedPacket p : data.redPackets) {
                long valid = p.createDateline + p.validDays * DAY;
                RedBag bag = redBag(data, p.redBagId);
                if (p.userId == user.userId && p.status == 0 && valid > now && bag != null) {
                    usable.add(redPacket(server, p, bag, valid, now));
                }
            }
            JsonObject body = r.json();
            body.addProperty("pageSize", 10);
            JsonObject model = new JsonObject();
            model.add("list", server.gson.toJsonTree(page(usable, body)));
            model.addProperty("totalSize", usable.size());
            return model;
        });
    }

    /** The user's coins: all, the topped-up part and the bonus part. */
    private static JsonObject totals(State.User user, String total, String money, String bonus) {
        double given = Math.max(0, Math.min(user.bonusCoins, user.coins));
        JsonObject model = new JsonObject();
        model.addProperty(total, number(user.coins));
        model.addProperty(money, number(user.coins - given));
        model.addProperty(bonus, number(given));
        return model;
    }

    private static JsonObject redPacket(StubServer server, RedPacket p, RedBag bag, long valid, long now) {
        JsonObject redBag = server.gson.toJsonTree(bag).getAsJsonObject();
        redBag.addProperty("expiryDate", (int) ((valid - now + DAY - 1) / DAY));
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("userId", p.userId);
        o.addProperty("redBagId", p.redBagId);
        o.addProperty("status", p.status);
        o.addProperty("createDateline", p.createDateline);
        o.addProperty("validDateline", valid);
        o.addProperty("currentDateline", now);
        o.add("redBag", redBag);
        return o;
    }

    private static RedBag redBag(Data data, int id) {
        for (RedBag b : data.redBags) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    /** Page pageNum (from 1) of pageSize items. */
    static <T> List<T> page(List<T> all, JsonObject body) throws ApiError {
        int num;
        int size;
        try {
            num = body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
            size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "请求参数错误");
        }
        if (num < 1 || size < 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "请求参数错误");
        }
        int from = (int) Math.min(all.size(), (long) (num - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A coin amount as the app parses it: "120" or "12.5". */
    static String number(double v) {
        double rounded = Math.round(v * 100) / 100.0;
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }
}

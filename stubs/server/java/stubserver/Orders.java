// Stand-in server: borrow orders: details, taking an order, accepted orders, paying an order with coins, feedback.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Orders {
    private Orders() {
    }

    /** The seed's "orders" block, kept in State.orders and changed by requests. */
    static final class Data {
        List<Order> orders = new ArrayList<>();
        List<Accept> accepts = new ArrayList<>();
    }

    /** A borrower's order that salesmen take. Codes as in assets/filter.json; -1000 in a criterion = any. */
    static final class Order {
        int borrowOrderId;
        String orderNo;
        String name;
        String mobile;
        /** Loan amount in yuan. */
        int amount;
        String length;
        /** 1 上班, 2 做生意, 3 电商卖家, 4 自由职业 */
        int job;
        String workCity;
        int workCityCode;
        String birthProvince;
        String creditCardAmount;
        String runTime;
        String avgFlow;
        String monthSalary;
        int salaryMethod;
        int hasCar;
        int hasHouse;
        int hasSocialSecurity;
        int hasZhima;
        int hasWeilidai;
        List<String> tagList = new ArrayList<>();
        String message;
        long publishDateline;
        /** 2 精选单, 5 淘金单, 10 特卖 */
        int orderPayType;
        /** 1 首单, 2 复贷 */
        int borrowOrderType;
        /** Coins for a shared take and for an exclusive take. */
        double shareAmount;
        double personalAmount;
        /** How many salesmen may share it. */
        int maxShare;
    }

    /** One salesman's take of an order; newStatus -1 等待支付, 0 已付款待反馈, -2 下款失败. */
    static final class Accept {
        int acceptOrderId;
        int borrowOrderId;
        int userId;
        String mobile;
        /** 0 shared, 1 exclusive */
        int acceptType;
        double priceAmount;
        int newStatus = -1;
        int isSendmoneySuccess;
        long dateline = System.currentTimeMillis();
        /** when it was paid, 0 while unpaid */
        long paidAt;
    }

    static void install(StubServer server) {
        server.state.orders = server.seed("orders", Data.class);
        installDetails(server);
    }

    static Order find(State state, int borrowOrderId) {
        for (Order o : state.orders.orders) {
            if (o.borrowOrderId == borrowOrderId) {
                return o;
            }
        }
        return null;
    }

    static List<Accept> accepts(State state, Order order) {
        List<Accept> list = new ArrayList<>();
        for (Accept a : state.orders.accepts) {
            if (a.borrowOrderId == order.borrowOrderId) {
                list.add(a);
            }
        }
        return list;
    }

    static Accept acceptOf(State state, Order order, int userId) {
        for (Accept a : accepts(state, order)) {
            if (a.userId == userId) {
                return a;
            }
        }
        return null;
    }

    /** Still open to a take: not taken exclusively and fewer takers than maxShare. */
    static boolean open(State state, Order order) {
        List<Accept> list = accepts(state, order);
        for (Accept a : list) {
            if (a.acceptType == 1) {
                return false;
            }
        }
        return list.size() < order.maxShare;
    }

    /** A new take of the order, waiting for payment. */
    static Accept accept(State state, State.User user, Order order, int acceptType) {
        Accept a = new Accept();
        for (Accept other : state.orders.accepts) {
            a.acceptOrderId = Math.max(a.acceptOrderId, other.acceptOrderId);
        }
        a.acceptOrderId++;
        a.borrowOrderId = order.borrowOrderId;
        a.userId = user.userId;
        a.mobile = user.mobile;
        a.acceptType = acceptType;
        a.priceAmount = acceptType == 1 ? order.personalAmount : order.shareAmount;
        state.orders.accepts.add(a);
        return a;
    }

    /** The order as a list row (CommonOrderBean). */
    static JsonObject item(State state, Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("borrowOrderId", o.borrowOrderId);
        j.addProperty("name", o.name);
        j.addProperty("amount", o.amount);
        j.addProperty("length", o.length);
        j.addProperty("job", o.job);
        j.addProperty("workCity", o.workCity);
        j.addProperty("birthProvince", o.birthProvince);
        j.addProperty("creditCardAmount", o.creditCardAmount);
        j.addProperty("runTime", o.runTime);
        j.addProperty("avgFlow", o.avgFlow);
        j.addProperty("salaryMethod", o.salaryMethod);
        j.addProperty("monthSalary", o.monthSalary);
        j.addProperty("hasCar", o.hasCar);
        j.addProperty("hasHouse", o.hasHouse);
        j.addProperty("hasSocialSecurity", o.hasSocialSecurity);
        j.add("tagList", new Gson().toJsonTree(o.tagList));
        j.addProperty("publishDateline", o.publishDateline);
        j.addProperty("publishTimeStr", time(o.publishDateline));
        j.addProperty("orderPayType", o.orderPayType);
        j.addProperty("borrowOrderType", o.borrowOrderType);
        j.addProperty("priceAmount", String.valueOf(o.shareAmount));
        j.addProperty("isApplying", open(state, o) ? 1 : 0);
        return j;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** 138****8001 */
    static String mask(String mobile) {
        return mobile == null || mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    // ---- Order details, taking an order, paying it with coins, feedback ----

    static final int REAL_NAME_NEEDED = 23;
    static final int REPEAT = 3021;
    static final int MEMBER_FULL = 3115;
    static final int RECHARGE = 3117;
    static final int OTHERS_TOOK_IT = 3125;
    /** Unpaid takes a salesman may hold before paying them. */
    static final int MAX_UNPAID = 3;

    static void installDetails(StubServer server) {
        final State state = server.state;

        // {borrowOrderId} → OrderDetailBean
        server.on("roborder/borrow/order/borrowDetailInfo/id/", r ->
                r.encrypt(detail(state, r.session().user, order(state, r.data()))));

        // {borrowOrderId} → OrderDetailBean + canKill (1 while the user has not taken it)
        server.on("roborder/borrow/order/secKill/borrowDetailInfo/id/", r -> {
            State.User user = r.session().user;
            Order o = order(state, r.data());
            JsonObject d = detail(state, user, o);
            d.addProperty("canKill", open(state, o) && acceptOf(state, o, user.userId) == null ? 1 : 0);
            return r.encrypt(d);
        });

        // {acceptOrderId, borrowOrderId, isForApp} → the take: OrderDetailBean and AcceptOrderBean fields
        server.on("roborder/accept/order/acceptOrderNewInfo/Id/", r -> {
            State.User user = r.session().user;
            Accept a = mine(state, user, r.data());
            JsonObject d = detail(state, user, find(state, a.borrowOrderId));
            d.addProperty("acceptOrderId", a.acceptOrderId);
            d.addProperty("acceptOrderNo", String.format("AO%08d", a.acceptOrderId));
            d.addProperty("acceptType", a.acceptType);
            d.addProperty("priceAmount", Wallet.number(a.priceAmount));
            d.addProperty("dateline", time(a.dateline));
            d.addProperty("orderPaidDateline", a.paidAt != 0 ? time(a.paidAt) : "");
            d.addProperty("newStatus", a.newStatus);
            d.addProperty("isSendmoneySuccess", a.isSendmoneySuccess);
            return r.encrypt(d);
        });

        // a plain take (or a contract user's add to my orders): {borrowOrderId, acceptType, isFocused?} → {acceptOrderId}
        server.on("roborder/accept/order/acceptGeneralOrderId/", r -> {
            State.User user = r.session().user;
            JsonObject body = r.data();
            Order o = order(state, body);
            Accept mine = acceptOf(state, o, user.userId);
            if (mine != null && mine.newStatus == -1) {
                return r.encrypt(taken(mine));
            }
            check(state, user, o, mine);
            int unpaid = 0;
            for (Accept a : state.orders.accepts) {
                unpaid += a.userId == user.userId && a.newStatus == -1 ? 1 : 0;
            }
            if (unpaid >= MAX_UNPAID) {
                throw new ApiError(Home.UNPAID_ORDERS, "您还有" + unpaid + "单待付款，请先付款");
            }
            int others = accepts(state, o).size();
            if (others > 0 && !body.has("isFocused")) {
                throw new ApiError(OTHERS_TOOK_IT, "该订单已有" + others + "人接单，是否继续抢？");
            }
            int acceptType = body.has("acceptType") ? body.get("acceptType").getAsInt() : 0;
            return r.encrypt(taken(accept(state, user, o, acceptType)));
        });

        // a member's take (or his unpaid one), paid from the coins at once within the grade's quota: {borrowOrderId} → {acceptOrderId}
        server.on("roborder/accept/order/add/user/newOrder/", r -> {
            State.User user = r.session().user;
            Order o = order(state, r.data());
            Members.Membership m = state.members.of(user);
            if (m == null || m.memberStatus != 1) {
                throw new ApiError(ApiError.BAD_REQUEST, "您还不是会员");
            }
            Accept mine = acceptOf(state, o, user.userId);
            if (mine == null || mine.newStatus != -1) {
                check(state, user, o, mine);
            }
            boolean jingxuan = o.orderPayType == 2;
            if (jingxuan ? m.acceptJingxuanAmount >= m.memberJingxuanAmount : m.acceptTaojinAmount >= m.memberTaojinAmount) {
                throw new ApiError(MEMBER_FULL, "您该类型的订单已接满");
            }
            if (user.coins < o.shareAmount) {
                throw new ApiError(RECHARGE, "账户余额不足，请充值");
            }
            if (jingxuan) {
                m.acceptJingxuanAmount++;
            } else {
                m.acceptTaojinAmount++;
            }
            Accept a = mine != null ? mine : accept(state, user, o, 0);
            a.priceAmount = o.shareAmount;
            pay(state, user, a, "会员接单");
            return r.encrypt(taken(a));
        });

        // seckill: 1 coin, paid at once; {borrowOrderId} → {acceptOrderId}
        server.on("roborder/accept/order/secKill/user/order/", r -> r.encrypt(takeAndPay(state, r, 1, "秒杀抢单")));

        // sales (特卖): the shared price, paid at once; {borrowOrderId} → {acceptOrderId}
        server.on("roborder/accept/order/activity/user/order", r -> r.encrypt(takeAndPay(state, r, -1, "特卖抢单")));

        // {acceptOrderId, amount, acceptType} → {}: pays the take at the chosen price from the coins
        server.on("roborder/accept/order/pay/theOrder/", r -> {
            State.User user = r.session().user;
            JsonObject body = r.data();
            Accept a = mine(state, user, body);
            if (a.newStatus != -1) {
                throw new ApiError(REPEAT, "该订单已支付");
            }
            Order o = find(state, a.borrowOrderId);
            a.acceptType = body.has("acceptType") ? body.get("acceptType").getAsInt() : a.acceptType;
            a.priceAmount = a.acceptType == 1 ? o.personalAmount : o.shareAmount;
            if (user.coins < a.priceAmount) {
                throw new ApiError(RECHARGE, "账户余额不足，请充值");
            }
            pay(state, user, a, "订单支付");
            return r.encrypt(new JsonObject());
        });

        // {borrowOrders: [borrowOrderId], acceptType?} → {}: pays the user's unpaid takes of these orders, all or none
        server.on("roborder/accept/order/batch/pay/theOrders/", r -> {
            State.User user = r.session().user;
            JsonObject body = r.data();
            List<Accept> list = new ArrayList<>();
            double total = 0;
            for (com.google.gson.JsonElement id : body.getAsJsonArray("borrowOrders")) {
                Order o = find(state, id.getAsInt());
                Accept a = o == null ? null : acceptOf(state, o, user.userId);
                if (a != null && a.newStatus == -1) {
                    if (body.has("acceptType")) {
                        a.acceptType = body.get("acceptType").getAsInt();
                        a.priceAmount = a.acceptType == 1 ? o.personalAmount : o.shareAmount;
                    }
                    list.add(a);
                    total += a.priceAmount;
                }
            }
            if (list.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "没有待支付的订单");
            }
            if (user.coins < total) {
                throw new ApiError(RECHARGE, "账户余额不足，请充值");
            }
            for (Accept a : list) {
                pay(state, user, a, "订单支付");
            }
            return r.encrypt(new JsonObject());
        });

        // feedback 下款成功: {acceptOrderId, amount} → {}
        server.on("roborder/accept/order/send/money/acceptOrderId/", r -> {
            Accept a = paid(state, r);
            a.isSendmoneySuccess = 1;
            return r.encrypt(new JsonObject());
        });

        // feedback 下款失败: {acceptOrderId, reason} → {}
        server.on("roborder/accept/order/can/not/borrow/acceptOrderId/", r -> {
            JsonObject body = r.data();
            String reason = Request.str(body, "reason");
            if (reason == null || reason.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "请选择原因");
            }
            Accept a = paid(state, r);
            a.newStatus = -2;
            return r.encrypt(new JsonObject());
        });
    }

    private static Order order(State state, JsonObject body) throws ApiError {
        Order o = body.has("borrowOrderId") ? find(state, body.get("borrowOrderId").getAsInt()) : null;
        if (o == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单不存在");
        }
        return o;
    }

    /** The user's take named by acceptOrderId. */
    private static Accept mine(State state, State.User user, JsonObject body) throws ApiError {
        int id = body.has("acceptOrderId") ? body.get("acceptOrderId").getAsInt() : 0;
        for (Accept a : state.orders.accepts) {
            if (a.acceptOrderId == id && a.userId == user.userId) {
                return a;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "接单记录不存在");
    }

    /** A paid take without feedback yet. */
    private static Accept paid(State state, Request r) throws ApiError {
        Accept a = mine(state, r.session().user, r.data());
        if (a.newStatus != 0 || a.isSendmoneySuccess == 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "该订单不能反馈");
        }
        return a;
    }

    /** Real name, not taken yet by this user, still open. */
    private static void check(State state, State.User user, Order o, Accept mine) throws ApiError {
        if (user.nameIdVerified != 1) {
            throw new ApiError(REAL_NAME_NEEDED, "需实名认证才能接单");
        }
        if (mine != null) {
            throw new ApiError(REPEAT, "您已抢过该订单，请勿重复抢单");
        }
        if (!open(state, o)) {
            throw new ApiError(ApiError.BAD_REQUEST, "该订单已结束");
        }
    }

    /** Takes the order and pays price coins (-1: its shared price) at once. */
    private static JsonObject takeAndPay(State state, Request r, double price, String tag) throws ApiError {
        State.User user = r.session().user;
        Order o = order(state, r.data());
        check(state, user, o, acceptOf(state, o, user.userId));
        if (user.coins < (price < 0 ? o.shareAmount : price)) {
            throw new ApiError(RECHARGE, "账户余额不足，请充值");
        }
        Accept a = accept(state, user, o, 0);
        if (price >= 0) {
            a.priceAmount = price;
        }
        pay(state, user, a, tag);
        return taken(a);
    }

    private static void pay(State state, State.User user, Accept a, String tag) {
        user.coins -= a.priceAmount;
        user.bonusCoins = Math.min(user.bonusCoins, user.coins);
        state.addBill(user, tag, a.priceAmount, false, 1, a.acceptOrderId);
        a.newStatus = 0;
        a.paidAt = System.currentTimeMillis();
    }

    private static JsonObject taken(Accept a) {
        JsonObject j = new JsonObject();
        j.addProperty("acceptOrderId", a.acceptOrderId);
        return j;
    }

    /** OrderDetailBean as the user sees it: the mobile shows once the user has paid a take of it. */
    static JsonObject detail(State state, State.User user, Order o) {
        Accept mine = acceptOf(state, o, user.userId);
        boolean paid = mine != null && mine.newStatus != -1;
        boolean personPaid = false;
        for (Accept a : accepts(state, o)) {
            personPaid |= a.newStatus != -1;
        }
        Members.Membership m = state.members.of(user);
        String mobile = paid ? o.mobile : mask(o.mobile);
        JsonObject d = new JsonObject();
        d.addProperty("borrowOrderId", o.borrowOrderId);
        d.addProperty("name", o.name);
        d.addProperty("mobile", mobile);
        d.addProperty("amount", String.valueOf(o.amount));
        d.addProperty("length", o.length);
        d.addProperty("workCity", o.workCity);
        d.addProperty("orderNo", o.orderNo);
        d.addProperty("publishTimeStr", time(o.publishDateline));
        d.addProperty("message", o.message);
        d.addProperty("isMember", m != null && m.memberStatus == 1 ? 1 : 0);
        d.addProperty("isApplying", open(state, o) || mine != null && mine.newStatus == -1 ? 1 : 0);
        d.addProperty("isChosen", o.orderPayType == 2 ? 1 : o.orderPayType);
        d.addProperty("hasPersonPaid", personPaid ? 1 : 0);
        d.addProperty("shareAmount", Wallet.number(o.shareAmount));
        d.addProperty("personalAmount", Wallet.number(o.personalAmount));
        d.addProperty("accepted", mine != null ? 1 : 0);
        String[] jobs = {"", "上班", "做生意", "电商卖家", "自由职业"};
        String[] yesNo = {"无", "有", "未知"};
        com.google.gson.JsonArray groups = new com.google.gson.JsonArray();
        groups.add(group("基本信息", "工作城市", o.workCity, "职业", jobs[o.job], "月收入", o.monthSalary,
                "户籍", o.birthProvince, "借款期限", o.length));
        groups.add(group("资产信息", "车产", yesNo[o.hasCar], "房产", yesNo[o.hasHouse], "社保", yesNo[o.hasSocialSecurity],
                "芝麻分", yesNo[o.hasZhima], "微粒贷", yesNo[o.hasWeilidai], "信用卡额度", o.creditCardAmount));
        groups.add(group("联系方式", "手机号码", paid ? o.mobile : "付费后显示"));
        d.add("groups", groups);
        return d;
    }

    /** {group, params: [{k, v}]} from key, value pairs. */
    private static JsonObject group(String name, String... kv) {
        com.google.gson.JsonArray params = new com.google.gson.JsonArray();
        for (int i = 0; i < kv.length; i += 2) {
            JsonObject p = new JsonObject();
            p.addProperty("k", kv[i]);
            p.addProperty("v", kv[i + 1] == null ? "" : kv[i + 1]);
            params.add(p);
        }
        JsonObject g = new JsonObject();
        g.addProperty("group", name);
        g.add("params", params);
        return g;
    }
}

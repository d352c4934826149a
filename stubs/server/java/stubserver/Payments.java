// Stand-in server: paying: balance, Alipay sign, bank-card SMS and confirm (billing: unpaid unless a test marks it paid).
package stubserver;

import static stubserver.Request.str;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Payments {
    /** The gateway's answer for a payment that billing does not report paid. */
    static final int PAY_FAILED = 4050;

    private Payments() {
    }

    /** A gold-coin top-up order. */
    static final class TopUp {
        String orderNo;
        State.User user;
        Wallet.Package pack;
        State.Coupon coupon;
        double amount;
        /** Bank card: the mobile the SMS code went to and the gateway's token. */
        String mobile;
        String payToken;
        boolean credited;
    }

    /** Code for a price the app sent that is no longer the plan's or combo's price. */
    static final int PRICE_CHANGED = 3021;

    /** The "payments" block: the combos (套餐) on sale and the standard deposit (保证金). */
    static final class Data {
        List<Combo> combos = new ArrayList<>();
        double depositAmount;
    }

    static final class Combo {
        int id;
        String name;
        double price;
    }

    /** A member plan, a combo or a deposit, paid from the balance, by Alipay or by bank card. */
    static final class Purchase {
        String orderNo;
        State.User user;
        Members.Plan plan;
        Combo combo;
        /** Deposit: 1 commit, 2 top-up. */
        int depositType;
        double amount;
        String mobile;
        String payToken;
        boolean done;
    }

    static void install(StubServer server) {
        final State state = server.state;
        final Wallet.Data wallet = server.seed("wallet", Wallet.Data.class);
        final Map<String, TopUp> topUps = new HashMap<>();
        installPurchases(server, server.seed("payments", Data.class));

        // enc {goldGradeId, lotteryId?} → enc AliPaySignInfo {orderNo, orderInfo}
        server.on("roborder/payment/alipay/sign/deposit/goldCoin/", r -> {
            TopUp t = topUp(state, wallet, r.session().user, r.data());
            String orderNo = t.orderNo = state.newOrderNo();
            topUps.put(orderNo, t);
            return r.encrypt(alipaySign(server, orderNo, t.amount, "金币充值" + t.pack.goldCoin));
        });

        // enc {orderNo}: the app says Alipay paid it; credited only if billing says so.
        server.on("roborder/payment/alipay/deposit/goldCoin/", r -> {
            State.User user = r.session().user;
            credit(state, order(topUps, user, str(r.data(), "orderNo")));
            return null;
        });

        // enc {goldGradeId, mobile, cardNumber, lotteryId?} → enc {orderNo, payToken}; the code goes to mobile.
        server.on("roborder/payment/bank/goldCoin/deposit/sms/send/", r -> {
            JsonObject body = r.data();
            TopUp t = topUp(state, wallet, r.session().user, body);
            t.mobile = card(state, body);
            String orderNo = t.orderNo = state.newOrderNo();
            t.payToken = UUID.randomUUID().toString().replace("-", "");
            topUps.put(orderNo, t);
            return r.encrypt(bankOrder(orderNo, t.payToken));
        });

        // enc {orderNo, payToken, smsCode}
        server.on("roborder/payment/bank/goldCoin/deposit/confirm/smsCode/", r -> {
            JsonObject body = r.data();
            TopUp t = order(topUps, r.session().user, str(body, "orderNo"));
            if (t.payToken == null || !t.payToken.equals(str(body, "payToken"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "支付信息已失效，请重新获取验证码");
            }
            state.checkSms(t.mobile, "bankPay", str(body, "smsCode"));
            credit(state, t);
            return null;
        });
    }

    /** Member plans, combos and deposits: from the balance, by Alipay (sign, report) and by bank card (SMS, confirm). */
    private static void installPurchases(StubServer server, Data data) {
        final State state = server.state;
        final Map<String, Purchase> orders = new HashMap<>();
        final Map<Integer, Double> deposits = new HashMap<>();

        // Balance: enc {memberId} / enc {comboId} / enc {amount, type}
        server.on("roborder/memberGradePurchase/cut/amount/for/member", r ->
                r.encrypt(payFromBalance(state, deposits, purchase(state, data, deposits, r.session().user, r.data(), "member"))));
        server.on("roborder/combo/cut/amount/", r ->
                r.encrypt(payFromBalance(state, deposits, purchase(state, data, deposits, r.session().user, r.data(), "combo"))));
        server.on("roborder/deposit/pay/mortagage/byAccount/", r ->
                payFromBalance(state, deposits, purchase(state, data, deposits, r.session().user, r.data(), "deposit")));

        // Alipay sign: enc {memberId, amount} / {comboId, amount} / {amount, type} → enc AliPaySignInfo
        String[][] alipay = {{"member", "roborder/memberGradePurchase/sign/member/", "roborder/memberGradePurchase/deposit/member/"},
                {"combo", "roborder/payment/alipay/sign/combo/", "roborder/payment/alipay/deposit/combo/"},
                {"deposit", "roborder/payment/alipay/sign/mortagage/", "roborder/payment/alipay/deposit/mortagage/"}};
        for (final String[] a : alipay) {
            server.on(a[1], r -> {
                Purchase p = purchase(state, data, deposits, r.session().user, r.data(), a[0]);
                p.orderNo = state.newOrderNo();
                orders.put(p.orderNo, p);
                return r.encrypt(alipaySign(server, p.orderNo, p.amount, subject(p)));
            });
            // enc {orderNo, ...}: the app says Alipay paid it; done only if billing says so.
            server.on(a[2], r -> {
                complete(state, deposits, paid(state, purchaseOrder(orders, r.session().user, str(r.data(), "orderNo"))));
                return null;
            });
        }

        // Bank card, SMS: enc {amount, memberId|comboId, mobile, cardNumber} / {goldGradeId, mobile, cardNumber, type}
        String[][] bank = {{"member", "roborder/memberGradePurchase/sms/send/forMember/", "roborder/memberGradePurchase/pay/member/confirm/smsCode/"},
                {"combo", "roborder/payment/bank/sms/send/forCombo/", "roborder/payment/bank/pay/combo/confirm/smsCode/"},
                {"deposit", "roborder/payment/bank/sms/send/forMortagage/", "roborder/payment/bank/pay/confirm/smsCode/"}};
        for (final String[] b : bank) {
            server.on(b[1], r -> {
                JsonObject body = r.data();
                Purchase p = purchase(state, data, deposits, r.session().user, body, b[0]);
                p.mobile = card(state, body);
                p.orderNo = state.newOrderNo();
                p.payToken = UUID.randomUUID().toString().replace("-", "");
                orders.put(p.orderNo, p);
                return r.encrypt(bankOrder(p.orderNo, p.payToken));
            });
            // enc {orderNo, payToken, smsCode, ...}
            server.on(b[2], r -> {
                JsonObject body = r.data();
                Purchase p = purchaseOrder(orders, r.session().user, str(body, "orderNo"));
                if (p.payToken == null || !p.payToken.equals(str(body, "payToken"))) {
                    throw new ApiError(ApiError.BAD_REQUEST, "支付信息已失效，请重新获取验证码");
                }
                state.checkSms(p.mobile, "bankPay", str(body, "smsCode"));
                complete(state, deposits, paid(state, p));
                return r.encrypt(new JsonObject());
            });
        }

        // The current price (after a 3021): {memberId} / {id} → ComboRealAmountBean {amount}
        server.on("roborder/memberGradePurchase/", r -> amount(plan(state, str(r.json(), "memberId")).price));
        server.on("roborder/combo/showComboAmountBy/id/", r -> amount(combo(data, str(r.json(), "id")).price));
    }

    private static JsonObject amount(double amount) {
        JsonObject model = new JsonObject();
        model.addProperty("amount", amount);
        return model;
    }

    /** The goods, the price and (member, combo) the check that the app's price is still the price. */
    private static Purchase purchase(State state, Data data, Map<Integer, Double> deposits, State.User user,
                                     JsonObject body, String kind) throws ApiError {
        Purchase p = new Purchase();
        p.user = user;
        String sent = str(body, "amount");
        if ("member".equals(kind)) {
            p.plan = plan(state, str(body, "memberId"));
            p.amount = p.plan.price;
        } else if ("combo".equals(kind)) {
            p.combo = combo(data, str(body, "comboId"));
            p.amount = p.combo.price;
        } else {
            String type = str(body, "type");
            p.depositType = "1".equals(type) ? 1 : "2".equals(type) ? 2 : 0;
            if (p.depositType == 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "保证金类型错误");
            }
            // the bank-card path sends no amount: it tops the deposit up to the standard amount
            p.amount = sent != null ? Double.parseDouble(sent) : data.depositAmount - deposit(deposits, user);
            if (p.amount <= 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "保证金已足额");
            }
            return p;
        }
        if (sent != null && Math.abs(Double.parseDouble(sent) - p.amount) > 0.001) {
            throw new ApiError(PRICE_CHANGED, "价格已变更");
        }
        return p;
    }

    private static Members.Plan plan(State state, String memberId) throws ApiError {
        for (Members.Plan plan : state.members.plans) {
            if (String.valueOf(plan.id).equals(memberId) && plan.online == 1) {
                return plan;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "会员套餐不存在");
    }

    private static Combo combo(Data data, String comboId) throws ApiError {
        for (Combo c : data.combos) {
            if (String.valueOf(c.id).equals(comboId)) {
                return c;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "套餐不存在");
    }

    private static double deposit(Map<Integer, Double> deposits, State.User user) {
        Double d = deposits.get(user.userId);
        return d == null ? 0 : d;
    }

    private static String subject(Purchase p) {
        return p.plan != null ? "购买会员" + p.plan.name : p.combo != null ? "购买套餐" + p.combo.name : "保证金";
    }

    /** Checks the card number and mobile and texts the bank's code to the mobile; returns the mobile. */
    private static String card(State state, JsonObject body) throws ApiError {
        String mobile = str(body, "mobile");
        String card = str(body, "cardNumber");
        if (mobile == null || !mobile.matches("1\\d{10}") || card == null || !card.matches("\\d{12,19}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "请输入正确的银行卡号和手机号");
        }
        state.sendSms(mobile, "bankPay");
        return mobile;
    }

    /** BankPayCodeBean {rspCode, rspdDesc, orderNo, payToken}. */
    private static JsonObject bankOrder(String orderNo, String payToken) {
        JsonObject model = new JsonObject();
        model.addProperty("rspCode", "0000");
        model.addProperty("rspdDesc", "短信已发送");
        model.addProperty("orderNo", orderNo);
        model.addProperty("payToken", payToken);
        return model;
    }

    private static Purchase purchaseOrder(Map<String, Purchase> orders, State.User user, String orderNo) throws ApiError {
        Purchase p = orderNo == null ? null : orders.get(orderNo);
        if (p == null || p.user != user) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单不存在");
        }
        return p;
    }

    private static Purchase paid(State state, Purchase p) throws ApiError {
        if (!state.paidOrders.contains(p.orderNo)) {
            throw new ApiError(PAY_FAILED, "支付失败，订单未支付");
        }
        return p;
    }

    /** From the coin balance: spent for real, with a bill. */
    private static JsonObject payFromBalance(State state, Map<Integer, Double> deposits, Purchase p) throws ApiError {
        if (p.user.coins < p.amount) {
            throw new ApiError(ApiError.BAD_REQUEST, "余额不足");
        }
        p.user.coins -= p.amount;
        p.user.bonusCoins = Math.min(p.user.bonusCoins, p.user.coins);
        state.addBill(p.user, subject(p), p.amount, false, 3, 0);
        complete(state, deposits, p);
        return amount(p.amount);
    }

    /** The goods go to the user: a membership of the plan, the combo, or the deposit (a commit opens VIP). */
    private static void complete(State state, Map<Integer, Double> deposits, Purchase p) {
        if (p.done) {
            return;
        }
        p.done = true;
        State.User user = p.user;
        if (p.plan != null) {
            Members.Membership m = state.members.of(user);
            if (m == null) {
                m = new Members.Membership();
                m.mobile = user.mobile;
                state.members.memberships.add(m);
            }
            m.memberStatus = 1;
            m.memberGradeName = p.plan.name;
            m.levelName = "VIP会员";
            m.memberTaojinAmount = p.plan.taojinAmount;
            m.memberJingxuanAmount = p.plan.jingxuanAmount;
            m.memberPlanSumAmount = p.plan.sumAmount;
            m.acceptTaojinAmount = 0;
            m.acceptJingxuanAmount = 0;
            m.currentInvalidDate = Math.max(System.currentTimeMillis(), m.currentInvalidDate) + 30 * 24 * 3600 * 1000L;
            user.isVip = "1";
            user.isVipOpenSuccess = 1;
        } else if (p.combo != null) {
            state.notify(user, "套餐购买成功", "您已成功购买" + p.combo.name);
        } else {
            deposits.put(user.userId, deposit(deposits, user) + p.amount);
            if (p.depositType == 1) {
                user.isVip = "1";
            }
            user.isVipFrozen = 0;
        }
    }

    /** The package (and the coupon, lotteryId) the user buys; the amount is the price after the coupon. */
    private static TopUp topUp(State state, Wallet.Data wallet, State.User user, JsonObject body) throws ApiError {
        TopUp t = new TopUp();
        t.user = user;
        String grade = str(body, "goldGradeId");
        for (Wallet.Package p : wallet.coinPackages) {
            if (String.valueOf(p.id).equals(grade)) {
                t.pack = p;
            }
        }
        if (t.pack == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "充值档位不存在");
        }
        t.amount = t.pack.rechargeAmount;
        String lotteryId = str(body, "lotteryId");
        if (lotteryId != null) {
            for (State.Coupon c : state.coupons) {
                if (String.valueOf(c.id).equals(lotteryId) && c.userId == user.userId) {
                    t.coupon = c;
                }
            }
            if (t.coupon == null || t.coupon.isUsed == 1 || t.coupon.expiryDate < System.currentTimeMillis()) {
                throw new ApiError(ApiError.BAD_REQUEST, "优惠券不可用");
            }
            t.amount = Math.round(t.amount * t.coupon.discount * 100) / 100.0;
        }
        return t;
    }

    private static TopUp order(Map<String, TopUp> topUps, State.User user, String orderNo) throws ApiError {
        TopUp t = orderNo == null ? null : topUps.get(orderNo);
        if (t == null || t.user != user) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单不存在");
        }
        return t;
    }

    /** Once billing reports the order paid: the coins and bonus go to the account, the coupon is used. */
    private static void credit(State state, TopUp t) throws ApiError {
        if (!state.paidOrders.contains(t.orderNo)) {
            throw new ApiError(PAY_FAILED, "支付失败，订单未支付");
        }
        if (t.credited) {
            return;
        }
        double bonus = t.pack.giveAwayGoldCoins == null ? 0 : t.pack.giveAwayGoldCoins;
        t.user.coins += t.pack.goldCoin + bonus;
        t.user.bonusCoins += bonus;
        if (t.coupon != null) {
            t.coupon.isUsed = 1;
        }
        state.addBill(t.user, "金币充值", t.pack.goldCoin + bonus, true, 2, 0);
        t.credited = true;
    }

    /** AliPaySignInfo {orderNo, orderInfo}: the order string the Alipay SDK is given. */
    private static JsonObject alipaySign(StubServer server, String orderNo, double amount, String subject) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", orderNo);
        biz.addProperty("total_amount", Wallet.number(amount));
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        JsonObject model = new JsonObject();
        model.addProperty("orderNo", orderNo);
        // Unlike an order string signed for Alipay, this one has a fixed app_id and no sign or
        // timestamp parameter, though it names sign_type RSA2.
        model.addProperty("orderInfo", "app_id=stub&biz_content=" + encode(server.gson.toJson(biz))
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0");
        return model;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in server: the home tab: banners, platform-order marquee, system notices, version check, home order lists, batch add to cart.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Home {
    /** Unpaid takes in the cart: a batch add that finds nothing new asks to pay them first. */
    static final int UNPAID_ORDERS = 3126;
    private static final int ANY = -1000;

    private Home() {
    }

    /** The seed block "home". */
    static final class HomeData {
        List<Banner> banners = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
    }

    static final class Banner {
        int id;
        String title;
        String url;
        String forwardLink;
    }

    /** A system notice shown from startTime to endTime (ms); detailType 0 text, 1 picture. */
    static final class Notice {
        int id;
        int detailType;
        String title;
        String content;
        String imgUrl;
        String clickUrl = "";
        long startTime;
        long endTime;
    }

    static void install(StubServer server) {
        final State state = server.state;
        final HomeData home = server.seed("home", HomeData.class);

        // CampaignInfo {pageNum, pageSize} → CampaignBean {total: [TotalBean]}
        server.on("roborder/banner/query/banner/list/", r -> {
            JsonObject model = new JsonObject();
            model.add("total", server.gson.toJsonTree(page(home.banners, r.json())));
            return model;
        });

        server.on("roborder/banner/banner/statistics/", r -> {
            int id = num(r.json(), "bannerId", 0);
            for (Banner b : home.banners) {
                if (b.id == id) {
                    return null;
                }
            }
            throw new ApiError(ApiError.BAD_REQUEST, "广告不存在");
        });

        // the notices current now → [CurrentSystemNotice]
        server.on("roborder/version/V3/current/SystemNotice/", r -> {
            long now = System.currentTimeMillis();
            List<Notice> current = new ArrayList<>();
            for (Notice n : home.notices) {
                if (n.startTime <= now && now < n.endTime) {
                    current.add(n);
                }
            }
            return current;
        });

        // The version check, answered from the release the update area holds.
        server.on("roborder/version/current/", r -> Updates.versionCheck(server, r.json()));

        // the marquee: the latest takes → PlatformOrderData {info: [String]}
        server.on("roborder/borrow/order/index/page/", r -> {
            List<Orders.Accept> accepts = new ArrayList<>(state.orders.accepts);
            accepts.sort(Comparator.comparingLong((Orders.Accept a) -> a.dateline).reversed());
            JsonArray info = new JsonArray();
            for (Orders.Accept a : accepts.subList(0, Math.min(10, accepts.size()))) {
                Orders.Order o = Orders.find(state, a.borrowOrderId);
                info.add(Orders.mask(a.mobile) + " 抢到了" + o.workCity + o.name + "的"
                        + (o.amount >= 10000 ? o.amount / 10000 + "万元" : o.amount + "元") + "借款单");
            }
            JsonObject model = new JsonObject();
            model.add("info", info);
            return model;
        });

        // OrderInfoInfo {borrowOrderCriteria, pageSize, pageNum} → OrderInfoBean {pageAcceptedOrder}; anonymous
        server.on("roborder/borrow/order/list/page/for/contract/", r -> {
            JsonArray rows = new JsonArray();
            for (Orders.Order o : page(matching(state, r.json().getAsJsonObject("borrowOrderCriteria")), r.json())) {
                rows.add(Orders.item(state, o));
            }
            JsonObject model = new JsonObject();
            model.add("pageAcceptedOrder", rows);
            return model;
        });

        // AKeyInOrdersInfo {borrowOrderCriteria} → InOrdersSuccessBean {result}: contract users take every open match
        server.on("roborder/borrow/order/batch/add/orders/shoppingCart/", r -> {
            State.User user = r.session().user;
            if (user.isContractedUser != 1) {
                throw new ApiError(ApiError.BAD_REQUEST, "仅签约用户可一键加入");
            }
            int added = 0;
            for (Orders.Order o : matching(state, r.json().getAsJsonObject("borrowOrderCriteria"))) {
                if (Orders.open(state, o) && Orders.acceptOf(state, o, user.userId) == null) {
                    Orders.accept(state, user, o, 0);
                    added++;
                }
            }
            int unpaid = 0;
            for (Orders.Accept a : state.orders.accepts) {
                if (a.userId == user.userId && a.newStatus == -1) {
                    unpaid++;
                }
            }
            if (added == 0) {
                if (unpaid > 0) {
                    throw new ApiError(UNPAID_ORDERS, "没有可加入的新订单，您还有" + unpaid + "单待付款");
                }
                throw new ApiError(ApiError.BAD_REQUEST, "没有符合条件的订单");
            }
            state.notify(user, "一键加入成功", "已加入" + added + "单，请在我的订单中付款");
            JsonObject model = new JsonObject();
            model.addProperty("result", "成功加入" + added + "单，共" + unpaid + "单待付款");
            return model;
        });
    }

    /** The orders of the criteria (BorrowOrderCriteriaInfo), newest first; workCity is "code:code", empty = any. */
    static List<Orders.Order> matching(State state, JsonObject c) {
        if (c == null) {
            c = new JsonObject();
        }
        String cities = Request.str(c, "workCity");
        List<Orders.Order> list = new ArrayList<>();
        for (Orders.Order o : state.orders.orders) {
            if (is(c, "orderPayType", o.orderPayType)
                    && (cities == null || cities.isEmpty() || (":" + cities + ":").contains(":" + o.workCityCode + ":"))
                    && range(c, "minAmount", "maxAmount", o.amount)
                    && range(c, "minPrice", "maxPrice", o.shareAmount)
                    && is(c, "job", o.job) && is(c, "hasSocialSecurity", o.hasSocialSecurity)
                    && is(c, "hasCar", o.hasCar) && is(c, "hasHouse", o.hasHouse)
                    && is(c, "hasZhima", o.hasZhima) && is(c, "hasWeilidai", o.hasWeilidai)
                    && is(c, "borrowOrderType", o.borrowOrderType) && is(c, "salaryMethod", o.salaryMethod)
                    && is(c, "status", Orders.open(state, o) ? 1 : 0)) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((Orders.Order o) -> o.publishDateline).reversed());
        return list;
    }

    private static boolean is(JsonObject c, String name, int value) {
        int want = num(c, name, ANY);
        return want == ANY || want == value;
    }

    private static boolean range(JsonObject c, String min, String max, double value) {
        int lo = num(c, min, ANY), hi = num(c, max, ANY);
        return (lo == ANY || value >= lo) && (hi == ANY || value <= hi);
    }

    private static int num(JsonObject o, String name, int absent) {
        JsonElement e = o.get(name);
        try {
            return e == null || e.isJsonNull() ? absent : e.getAsInt();
        } catch (RuntimeException ex) {
            return absent;
        }
    }

    /** Page pageNum (from 1) of pageSize items. */
    static <T> List<T> page(List<T> all, JsonObject request) {
        int size = Math.max(1, num(request, "pageSize", 10));
        int from = (Math.max(1, num(request, "pageNum", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }
}

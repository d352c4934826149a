// Stand-in server: my orders (accepted-order lists, delete, shopping cart).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class MyOrders {
    private MyOrders() {
    }

    /** The seed block "myOrders": salesmen with a history of takes, and those takes. */
    static final class Data {
        List<State.User> users = new ArrayList<>();
        List<Orders.Accept> accepts = new ArrayList<>();
    }

    static void install(StubServer server) {
        final State state = server.state;
        Data data = server.seed("myOrders", Data.class);
        state.users.addAll(data.users);
        state.orders.accepts.addAll(data.accepts);
        // takes a salesman removed from his list (paid ones stay the platform's record)
        final Set<Integer> hidden = new HashSet<>();

        // encrypted MyOrderInfo {pageSize, pageNum, statusTag 1 待付款 / 2 已付款 / 3 已完结} → MyOrderListBean
        server.on("roborder/accept/order/user/list/page/", r -> {
            JsonObject q = r.data();
            int tag = q.get("statusTag").getAsInt();
            List<Orders.Accept> mine = new ArrayList<>();
            for (Orders.Accept a : state.orders.accepts) {
                if (a.userId == r.session().user.userId && tab(a) == tag && !hidden.contains(a.acceptOrderId)) {
                    mine.add(a);
                }
            }
            return r.encrypt(list(state, mine, q));
        });

        // encrypted {pageNum, pageSize}: a contract user's unpaid takes (the cart) → MyOrderListBean
        server.on("roborder/accept/order/user/list/shopping/page/", r -> {
            JsonObject q = r.data();
            List<Orders.Accept> cart = new ArrayList<>();
            for (Orders.Accept a : state.orders.accepts) {
                if (a.userId == r.session().user.userId && a.newStatus == -1) {
                    cart.add(a);
                }
            }
            return r.encrypt(list(state, cart, q));
        });

        // {acceptOrderId}: an unpaid take is given up, any other leaves the list
        server.on("roborder/accept/order/delete/accepted/order/batch/", r -> {
            Orders.Accept a = own(state, r, r.json().get("acceptOrderId").getAsInt(), true);
            if (a.newStatus == -1) {
                state.orders.accepts.remove(a);
            } else {
                hidden.add(a.acceptOrderId);
            }
            return null;
        });

        // {ids: [borrowOrderId]}: the cart's takes of these orders are given up
        server.on("roborder/accept/order/delete/shoppingCart/order/batch/", r -> {
            List<Orders.Accept> gone = new ArrayList<>();
            for (JsonElement id : r.json().getAsJsonArray("ids")) {
                Orders.Accept a = own(state, r, id.getAsInt(), false);
                if (a.newStatus != -1) {
                    throw new ApiError(ApiError.BAD_REQUEST, "已付款的订单不能删除");
                }
                gone.add(a);
            }
            state.orders.accepts.removeAll(gone);
            return null;
        });
    }

    /** The tab of a take: 1 unpaid, 2 paid and waiting for feedback, 3 settled. */
    static int tab(Orders.Accept a) {
        return a.newStatus == -1 ? 1 : a.newStatus == 0 && a.isSendmoneySuccess == 0 ? 2 : 3;
    }

    private static Orders.Accept own(State state, Request r, int id, boolean byAcceptId) throws ApiError {
        for (Orders.Accept a : state.orders.accepts) {
            if (a.userId == r.session().user.userId && (byAcceptId ? a.acceptOrderId : a.borrowOrderId) == id) {
                return a;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "订单不存在");
    }

    /** One page of the takes, newest first: {totalSize, orders: [CommonOrderBean]}. */
    private static JsonObject list(State state, List<Orders.Accept> takes, JsonObject q) {
        takes.sort(Comparator.comparingLong((Orders.Accept a) -> a.dateline).reversed());
        JsonArray rows = new JsonArray();
        for (Orders.Accept a : Home.page(takes, q)) {
            JsonObject row = Orders.item(state, Orders.find(state, a.borrowOrderId));
            int tab = tab(a);
            row.addProperty("acceptOrderId", a.acceptOrderId);
            row.addProperty("priceAmount", String.valueOf(a.priceAmount));
            row.addProperty("dateline", Orders.time(a.dateline));
            // 4: an unpaid take of an order someone else has since taken for himself alone
            row.addProperty("statusTag", tab == 1 && taken(state, a) ? 4 : tab);
            row.addProperty("newStatus", tab == 3 ? (a.isSendmoneySuccess == 1 ? 4 : 5) : a.newStatus);
            rows.add(row);
        }
        JsonObject model = new JsonObject();
        model.addProperty("totalSize", takes.size());
        model.add("orders", rows);
        return model;
    }

    private static boolean taken(State state, Orders.Accept take) {
        for (Orders.Accept a : state.orders.accepts) {
            if (a != take && a.borrowOrderId == take.borrowOrderId && a.acceptType == 1 && a.newStatus != -1) {
                return true;
            }
        }
        return false;
    }
}

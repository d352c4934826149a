// Stand-in server: flash-sale (seckill) orders: the day's time slots of a city and each slot's borrow orders.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class Seckill {
    /** The city has no flash sale (or no such slot). */
    static final int NO_SECKILL = 3068;

    private Seckill() {
    }

    /** A time slot of a city: orders (borrow orders of Orders) on sale from its start for `minutes`. */
    public static class Session {
        /** "province:city" */
        public String city;
        /** "HH:mm", the tab label and the slot's key (timePoint). */
        public String secKillTime;
        public int minutes;
        public String remark;
        public List<Integer> orderIds = new ArrayList<>();
        /** Start in millis; 0 = today at secKillTime. */
        public transient long start;

        long start() {
            if (start != 0) {
                return start;
            }
            String[] hm = secKillTime.split(":");
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        }

        /** 0 soon, 1 running, 2 ended. */
        int status(long now) {
            long from = start();
            return now < from ? 0 : now < from + minutes * 60000L ? 1 : 2;
        }

        /** Seconds left while running. */
        int secondsLeft(long now) {
            return (int) Math.max(0, (start() + minutes * 60000L - now) / 1000);
        }
    }

    static class Data {
        List<Session> sessions = new ArrayList<>();
    }

    static void install(StubServer server) {
        final State state = server.state;
        state.seckills.addAll(server.seed("seckill", Data.class).sessions);

        // {city} → SeckillTabTitleBean {index, scheduleTime: [{secKillTime, status, remark}], countDownNum, runningSecKillTime}
        server.on("roborder/borrow/order/list/secKill/orders/items/", r -> {
            r.session();
            List<Session> slots = slots(state, Request.str(r.json(), "city"));
            if (slots.isEmpty()) {
                throw new ApiError(NO_SECKILL, "该城市暂无秒杀场次");
            }
            long now = System.currentTimeMillis();
            JsonObject model = new JsonObject();
            JsonArray times = new JsonArray();
            int index = -1;
            for (int i = 0; i < slots.size(); i++) {
                Session s = slots.get(i);
                int status = s.status(now);
                if (status == 1 || (status == 0 && index < 0)) {
                    index = i;
                }
                if (status == 1) {
                    model.addProperty("countDownNum", s.secondsLeft(now));
                    model.addProperty("runningSecKillTime", s.secKillTime);
                }
                JsonObject t = new JsonObject();
                t.addProperty("secKillTime", s.secKillTime);
                t.addProperty("status", status);
                t.addProperty("remark", s.remark);
                times.add(t);
            }
            model.addProperty("index", index < 0 ? slots.size() - 1 : index);
            model.add("scheduleTime", times);
            return model;
        });

        // {pageSize, pageNum, timePoint, city} → SeckillOrderBean {remark, status, list (while running), countDownNum}
        server.on("roborder/borrow/order/list/secKill/orders/running/", r -> {
            r.session();
            JsonObject body = r.json();
            Session slot = null;
            for (Session s : slots(state, Request.str(body, "city"))) {
                if (s.secKillTime.equals(Request.str(body, "timePoint"))) {
                    slot = s;
                }
            }
            if (slot == null) {
                throw new ApiError(NO_SECKILL, "该场次暂无秒杀");
            }
            long now = System.currentTimeMillis();
            int status = slot.status(now);
            JsonObject model = new JsonObject();
            model.addProperty("remark", slot.remark);
            model.addProperty("status", status);
            model.addProperty("countDownNum", status == 1 ? slot.secondsLeft(now) : 0);
            JsonArray list = new JsonArray();
            if (status == 1) {
                int size = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 8);
                int from = (Math.max(1, body.has("pageNum") ? body.get("pageNum").getAsInt() : 1) - 1) * size;
                for (int i = from; i < Math.min(slot.orderIds.size(), from + size); i++) {
                    Orders.Order o = Orders.find(state, slot.orderIds.get(i));
                    if (o != null) {
                        JsonObject item = Orders.item(state, o);
                        item.addProperty("isKilled", Orders.open(state, o) ? 0 : 1);
                        list.add(item);
                    }
                }
            }
            model.add("list", list);
            return model;
        });
    }

    /** The city's slots by start. */
    private static List<Session> slots(State state, String city) {
        List<Session> list = new ArrayList<>();
        for (Session s : state.seckills) {
            if (s.city.equals(city)) {
                list.add(s);
            }
        }
        list.sort((a, b) -> Long.compare(a.start(), b.start()));
        return list;
    }
}

// Stand-in server: the messages tab: personal and system notices, unread count, delete, mark read.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Messages {
    private Messages() {
    }

    /** The "messages" block: personal notices (by mobile, moved into State.notices) and system notices. */
    static class Data {
        List<Personal> personal = new ArrayList<>();
        List<SysNotice> system = new ArrayList<>();
    }

    static class Personal {
        String mobile;
        String title;
        String content;
        long dateline;
    }

    static class SysNotice {
        int id;
        int type;
        String title;
        String content;
        long createDateline;
    }

    static void install(StubServer server) {
        final State state = server.state;
        final Data data = server.seed("messages", Data.class);
        for (Personal p : data.personal) {
            State.Notice n = state.notify(state.user(p.mobile), p.title, p.content);
            n.dateline = p.dateline;
        }
        // per user id: the system notices read and deleted
        final Map<Integer, Set<Integer>> sysRead = new HashMap<>();
        final Map<Integer, Set<Integer>> sysDeleted = new HashMap<>();

        // SystemNoticesInfo {pageNum, pageSize, mobile}: the logged-in user's notices, newest first
        server.on("roborder/notification/showPersonalNotices", r -> {
            State.User user = r.session().user;
            String mobile = Request.str(r.json(), "mobile");
            if (mobile != null && !mobile.equals(user.mobile)) {
                throw new ApiError(ApiError.BAD_REQUEST, "手机号与登录账号不一致");
            }
            JsonArray rows = new JsonArray();
            for (int i = state.notices.size() - 1; i >= 0; i--) {
                State.Notice n = state.notices.get(i);
                if (n.userId == user.userId) {
                    rows.add(row(n.id, 0, n.title, n.content, n.dateline));
                }
            }
            return page(r.json(), rows);
        });

        // SystemNoticesInfo {pageNum, pageSize}: the system notices the user has not deleted, newest first
        server.on("roborder/notification/showSysNotices", r -> {
            Set<Integer> deleted = set(sysDeleted, r.session().user);
            JsonArray rows = new JsonArray();
            for (int i = data.system.size() - 1; i >= 0; i--) {
                SysNotice n = data.system.get(i);
                if (!deleted.contains(n.id)) {
                    rows.add(row(n.id, n.type, n.title, n.content, n.createDateline));
                }
            }
            return page(r.json(), rows);
        });

        // MessageIdInfo {id}: a personal notice is removed; a system notice is hidden for this user
        server.on("roborder/notification/deleteNoticeById", r -> {
            State.User user = r.session().user;
            JsonObject body = r.json();
            int id = body.has("id") ? body.get("id").getAsInt() : 0;
            for (State.Notice n : state.notices) {
                if (n.id == id && n.userId == user.userId) {
                    state.notices.remove(n);
                    return null;
                }
            }
            for (SysNotice n : data.system) {
                if (n.id == id && set(sysDeleted, user).add(id)) {
                    return null;
                }
            }
            throw new ApiError(ApiError.BAD_REQUEST, "消息不存在");
        });

        server.on("roborder/notification/batch/set/isRead/", r -> {
            State.User user = r.session().user;
            for (State.Notice n : state.notices) {
                if (n.userId == user.userId) {
                    n.read = true;
                }
            }
            for (SysNotice n : data.system) {
                set(sysRead, user).add(n.id);
            }
            return null;
        });

        // → UnReadMsgBean {count}: unread personal notices and unread, undeleted system notices
        server.on("roborder/notification/showUnReadMsg/", r -> {
            State.User user = r.session().user;
            int count = 0;
            for (State.Notice n : state.notices) {
                if (n.userId == user.userId && !n.read) {
                    count++;
                }
            }
            for (SysNotice n : data.system) {
                if (!set(sysRead, user).contains(n.id) && !set(sysDeleted, user).contains(n.id)) {
                    count++;
                }
            }
            JsonObject model = new JsonObject();
            model.addProperty("count", count);
            return model;
        });
    }

    private static Set<Integer> set(Map<Integer, Set<Integer>> sets, State.User user) {
        return sets.computeIfAbsent(user.userId, k -> new HashSet<>());
    }

    private static JsonObject row(int id, int type, String title, String content, long dateline) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("createDateline", dateline);
        return o;
    }

    /** {"showData":[...]}: page pageNum of pageSize rows. */
    private static JsonObject page(JsonObject body, JsonArray rows) {
        int pageNum = Math.max(1, body.has("pageNum") ? body.get("pageNum").getAsInt() : 1);
        int pageSize = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 8);
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            page.add(rows.get(i));
        }
        JsonObject model = new JsonObject();
        model.add("showData", page);
        return model;
    }
}

// Stand-in server: the member tab: member grade plans and the member status.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Members {
    private Members() {
    }

    /** The "members" block: the plans on sale and each member's grade and quotas. */
    static class Data {
        List<Plan> plans = new ArrayList<>();
        List<Membership> memberships = new ArrayList<>();

        /** The user's membership, or null for a non-member. */
        Membership of(State.User user) {
            for (Membership m : memberships) {
                if (user != null && m.mobile.equals(user.mobile)) {
                    return m;
                }
            }
            return null;
        }
    }

    static class Plan {
        int id;
        String name;
        double price;
        int jingxuanAmount;
        int taojinAmount;
        int sumAmount;
        String cityNum;
        int online;
    }

    static class Membership {
        String mobile;
        /** 0 under review, 1 member. */
        int memberStatus;
        String memberGradeName;
        String levelName;
        int memberTaojinAmount;
        int acceptTaojinAmount;
        int memberJingxuanAmount;
        int acceptJingxuanAmount;
        int memberPlanSumAmount;
        long currentInvalidDate;
    }

    static void install(StubServer server) {
        final State state = server.state;
        state.members = server.seed("members", Data.class);

        // MemberInfo {pageNum, pageSize}; anonymous or logged in → MemberBean
        server.on("roborder/memberGradePurchase/showMemberGradeListInfo/", r -> {
            JsonObject body = r.json();
            int pageNum = Math.max(1, body.has("pageNum") ? body.get("pageNum").getAsInt() : 1);
            int pageSize = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 10);
            String token = r.header("accessToken");
            State.User user = token == null || token.isEmpty() ? null : r.session().user;
            List<Plan> online = new ArrayList<>();
            for (Plan p : state.members.plans) {
                if (p.online == 1) {
                    online.add(p);
                }
            }
            int from = Math.min(online.size(), (pageNum - 1) * pageSize);
            JsonObject model = new JsonObject();
            Membership m = state.members.of(user);
            if (m != null) {
                model = server.gson.toJsonTree(m).getAsJsonObject();
                model.remove("mobile");
            } else {
                model.addProperty("memberStatus", -1);
            }
            model.addProperty("totalSize", online.size());
            model.add("data", server.gson.toJsonTree(online.subList(from, Math.min(online.size(), from + pageSize))));
            return model;
        });
    }
}

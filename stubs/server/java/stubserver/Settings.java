// Stand-in server: settings: the new-order message switch, sharing data.
package stubserver;

import com.google.gson.JsonObject;

final class Settings {
    private Settings() {
    }

    /** The seed block "settings": the invite link and the invite rewards. */
    static final class Data {
        String shareUrl;
        int inviteCoin;
        int rechargeCoin;
    }

    static void install(StubServer server) {
        final State state = server.state;
        final Data data = server.seed("settings", Data.class);

        // TriggerInfo {canSendMsg: -1 query, 0 off, 1 on} → PushToggerBean {tag}
        server.on("roborder/user/send/new/order/msg/trigger/", r -> {
            State.User user = r.session().user;
            int want = r.json().get("canSendMsg").getAsInt();
            if (want == 0 || want == 1) {
                user.canSendMsg = want;
            }
            JsonObject model = new JsonObject();
            model.addProperty("tag", user.canSendMsg);
            return model;
        });

        // → ShareUserDataBean: the user's invite link, the friends he invited, and what they earned him
        server.on("roborder/user/my/invite/flow/", r -> {
            State.User user = r.session().user;
            int invited = 0, verified = 0, paid = 0;
            for (State.User u : state.users) {
                if (user.mobile.equals(u.inviterMobile)) {
                    invited++;
                    verified += u.nameIdVerified == 1 ? 1 : 0;
                    paid += toppedUp(state, u) ? 1 : 0;
                }
            }
            JsonObject model = new JsonObject();
            model.addProperty("shareUrl", data.shareUrl + user.mobile);
            model.addProperty("totalInviteAmount", invited);
            model.addProperty("payAmount", paid);
            model.addProperty("coinNum", (double) verified * data.inviteCoin + paid * data.rechargeCoin);
            model.addProperty("inviteCoin", data.inviteCoin);
            model.addProperty("rechargeCoin", data.rechargeCoin);
            return model;
        });
    }

    private static boolean toppedUp(State state, State.User u) {
        for (State.Bill b : state.bills) {
            if (b.userId == u.userId && b.tradeType == 2 && b.isSigned == 1) {
                return true;
            }
        }
        return false;
    }
}

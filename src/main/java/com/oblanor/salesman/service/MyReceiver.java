/*
 * Reacts to JPush broadcasts according to their action. It decodes the EXTRA JSON into a
 * GeTuiInfo, logs every extra through printBundle, and sets the launcher badge for message-center
 * notifications. When a notification is opened, it picks the activity to start from the push URL.
 * Any exception raised while handling ends in the empty catch, so a bad broadcast is dropped
 * without a crash or a log line.
 */
package com.oblanor.salesman.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.oblanor.salesman.app.SchemeUrls;
import com.oblanor.salesman.base.IdGenerator;
import com.oblanor.salesman.eventbus.MainPageTabEvent;
import com.oblanor.salesman.eventbus.ShowRadioDotEvent;
import com.oblanor.salesman.info.GeTuiInfo;
import com.oblanor.salesman.module.home.orderdetails.order.HomeOrderDetailsActivity;
import com.oblanor.salesman.module.main.MainActivity;
import com.oblanor.salesman.module.web.WebCommonActivity;
import com.oblanor.salesman.utils.GsonUtil;

import java.util.Iterator;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // Starts as an empty GeTuiInfo and is replaced only when the EXTRA key is present, so
            // the branches that read info.getUrl() depend on the push carrying that extra.
            GeTuiInfo info = new GeTuiInfo();
            if (bundle.containsKey("cn.jpush.android.EXTRA")) {
                info = GsonUtil.fromJson(new String(bundle.getString("cn.jpush.android.EXTRA")), GeTuiInfo.class);
            }
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
                if (info.getUrl().contains("cqm://messageCenter")) {
                    // The badge number comes from IdGenerator.nextId() rather than from any count
                    // carried in the push.
                    int badgeCount = IdGenerator.nextId();
                    ShortcutBadger.applyCount(context, badgeCount);
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                Bundle extras = new Bundle();
                Class cls = MainActivity.class;
                // The checks run in order, so a web URL wins even if it also contains the
                // message-center or order-detail text; anything unmatched opens MainActivity with
                // no extras.
                if (info.getUrl().contains("http://") || info.getUrl().contains("https://")) {  //网页
                    cls = WebCommonActivity.class;
                    extras.putString("web_url", info.getUrl());
                    extras.putString("TYPE", "");
                } else if (info.getUrl().contains("cqm://messageCenter")) { //消息中心tab
                    cls = MainActivity.class;
                    // Posted sticky so MainActivity can still pick up the tab switch after the
                    // intent below creates it.
                    EventBus.getDefault().postSticky(new MainPageTabEvent(2, false, false));
                } else if (info.getUrl().contains(SchemeUrls.ORDER_DETAIL_URL)) {
                    cls = HomeOrderDetailsActivity.class;
                    String orderId = info.getUrl();
                    // The id is the text after the first '=', so a URL ending in "?id=42" yields
                    // 42. A URL without '=' makes indexOf return -1, so the whole URL is parsed
                    // and the NumberFormatException lands in the catch.
                    extras.putInt("id", Integer.parseInt(orderId.substring(orderId.indexOf("=") + 1, orderId.length())));
                } else {
                    cls = MainActivity.class;
                }
                // Posted for every opened notification, whatever target was chosen.
                EventBus.getDefault().postSticky(new ShowRadioDotEvent(true));
                Intent i = new Intent(context, cls);
                i.putExtras(extras);
                // NEW_TASK is required to start an activity from a receiver context, and CLEAR_TOP
                // removes any activities above an existing instance of the target.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Int and boolean extras are read with their typed getters, since Bundle.getString
            // returns null for a value of another type.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA adds nothing to the output and skips to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each top-level JSON field becomes its own line, tagged with the outer
                        // EXTRA key.
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed EXTRA is logged and skipped, and the remaining keys are still
                    // printed.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 自定义消息暂不处理
    private void processCustomMessage(Context context, Bundle bundle) {

    }
}

/*
 * Sets up the whole process. On create it keeps static references to itself and its context, then
 * starts JPush on a background thread. If a user id and mobile are saved, it sets the push alias
 * from them. It also registers a network observer that toasts on disconnect, and registers itself
 * on EventBus. A LoginOutEvent clears the saved login, removes the push alias, posts
 * LoginOutClearDataEvent and opens DialogActivity with the event's message.
 */
package com.oblanor.salesman.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.oblanor.salesman.eventbus.LoginOutClearDataEvent;
import com.oblanor.salesman.eventbus.LoginOutEvent;
import com.oblanor.salesman.module.DialogActivity;
import com.oblanor.salesman.utils.AppUtils;
import com.oblanor.salesman.utils.SpManager;
import com.oblanor.salesman.utils.ToastUtils;
import com.oblanor.salesman.utils.netutils.NetChangeObserver;
import com.oblanor.salesman.utils.netutils.NetType;
import com.oblanor.salesman.utils.netutils.NetWorkStateReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApplication extends Application {
    /**
     * token过期计数 防止重复注销
     */
    public static int loginCount=0;

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    @SuppressLint("StaticFieldLeak")
    public static MyApplication instance;

    private NetChangeObserver netObserver = new NetChangeObserver() {
        @Override
        public void onConnect(NetType type) {
        }

        @Override
        public void onDisconnect() {
            ToastUtils.showToast("网络已断开...");
        }

    };


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
       // JPush init, the alias and the observer registration run off the main thread, so they can
       // finish after onCreate returns.
       new Thread(new Runnable() {
            @Override
            public void run() {
                SpManager spManager = new SpManager(appContext);
                /*极光推送*/
                JPushInterface.setDebugMode(true);
                JPushInterface.init(instance);

                String userId = spManager.getUserId("");
                String userMobile = spManager.getMobile("");
                // The alias is set only when both values are non-empty. The id is parsed as an
                // int, so it must hold only digits.
                if (!userId.equals("") && !TextUtils.isEmpty(userMobile)) {
                    JPushInterface.setAlias(instance, Integer.parseInt(userId), userMobile);
                }
                //注册监听网络变化状态
                NetWorkStateReceiver.registerNetStateObserver(netObserver);
            }
        }).start();

        AppUtils.init(this);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        NetWorkStateReceiver.unRegisterNetStateObserver(netObserver);
    }

    /**
     * @return 项目的context
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Runs on the main thread. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
     * from the application context, not from an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOutEvent event) {
        if (loginCount<1) {
            loginCount++;
            clearLoginState();
            Intent intent = new Intent(this, DialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TOKEN_TIP", event.getTipMsg());
            startActivity(intent);
        }
    }

    /** 清除用户登陆信息*/
    private void clearLoginState() {
        // The id is read before loginOut so that it is still at hand for deleteAlias.
        SpManager spManager = new SpManager(this);
        String userId = spManager.getUserId("");
        spManager.loginOut();
        if (!userId.equals("")) {
            //极光推送删除别名
            JPushInterface.deleteAlias(getApplicationContext(), Integer.parseInt(userId));
        }
        //清除其他登陆信息
        EventBus.getDefault().post(new LoginOutClearDataEvent());
    }

}

package com.oblanor.salesman.network;

import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.app.StringHolder;
import com.oblanor.salesman.eventbus.LoginOutEvent;
import com.oblanor.salesman.info.AlertPwdInfo;
import com.oblanor.salesman.info.LoginInfo;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.request.RxRequestHelper;
import com.oblanor.salesman.respbean.HttpResult;
import com.oblanor.salesman.respbean.LoginBean;
import com.oblanor.salesman.respbean.LoginClearBean;
import com.oblanor.salesman.rx.ApiObserver;
import com.oblanor.salesman.utils.AppUtils;
import com.oblanor.salesman.utils.SpManager;
import com.oblanor.salesman.utils.YcDes3Utils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.oblanor.salesman.TestServer.apiLogin;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private final StubServer server = TestServer.SERVER;
    private SpManager sp;
    private final List<LoginOutEvent> logouts = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.resetStatics();
        AppUtils.init(RuntimeEnvironment.getApplication());
        sp = new SpManager(RuntimeEnvironment.getApplication());
        StringHolder.setValue("");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.setAccessTokenLifetimeMillis(2 * 3600 * 1000L);
    }

    @Subscribe
    public void onEvent(LoginOutEvent event) {
        logouts.add(event);
    }

    /** Logs in and keeps the session the way the app does. */
    private void loginAndStore(String mobile, String password) {
        HttpResult<LoginBean> result = apiLogin(mobile, password);
        assertEquals(200, result.getResultCode());
        LoginClearBean bean = YcDes3Utils.getModel(result.getResultModel().getEncryptResultData(), sp, LoginClearBean.class);
        sp.putMobile(mobile);
        sp.putAccessToken(bean.getToken().getAccessToken());
        sp.putRefreshToken(bean.getToken().getRefreshToken());
    }

    private HttpResult<Object> changePassword(String mobile, String oldPwd) {
        AlertPwdInfo info = new AlertPwdInfo();
        info.setMobile(mobile);
        info.setOldPwd(oldPwd);
        info.setNewPwd("abc12345");
        return RetrofitClient.getApiService().changePassword(info).blockingFirst();
    }

    @Test
    public void encryptedCallFetchesTheDeviceKeyFirst() {
        assertEquals("", sp.getSecretKey(""));
        // nothing could be encrypted without a key, but the call fetches one and sends it
        assertNotEquals(2075, apiLogin("13800138001", "abc12345").getResultCode());
        assertEquals(24, sp.getSecretKey("").length());
        assertEquals(200, apiLogin("13800138001", "abc12345").getResultCode());
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallRetried() {
        apiLogin("13800138001", "abc12345");
        loginAndStore("13800138001", "abc12345");
        String oldToken = sp.getAccessToken();
        server.expireAccessTokens();

        // the wrong old password is the answer of the retried call, made with a fresh token
        assertEquals("原密码错误", changePassword("13800138001", "wrong123").getResultMessage());
        assertNotEquals(oldToken, sp.getAccessToken());
        assertTrue(logouts.isEmpty());
    }

    @Test
    public void loginElsewherePostsLoginOutEvent() {
        apiLogin("13900139002", "test1234");
        loginAndStore("13900139002", "test1234");
        apiLogin("13900139002", "test1234");

        assertEquals(1027, changePassword("13900139002", "test1234").getResultCode());
        assertEquals(1, logouts.size());
        assertTrue(logouts.get(0).getTipMsg().contains("其它设备登录"));
    }

    @Test
    public void unknownKeyFetchesANewOneAndRetries() {
        sp.putSecretKey("abcdefghijklmnopqrstuvwx");
        HttpResult<LoginBean> result = apiLogin("13800138001", "abc12345");
        assertNotEquals(2075, result.getResultCode());
        assertNotEquals("abcdefghijklmnopqrstuvwx", sp.getSecretKey(""));
        assertEquals(200, apiLogin("13800138001", "abc12345").getResultCode());
    }

    @Test
    public void serverErrorReachesShowError() throws Exception {
        apiLogin("13800138001", "abc12345");
        final List<Object> error = new ArrayList<>();
        LoginInfo info = new LoginInfo();
        info.setMobile("13800138001");
        info.setPassword("wrong123");
        RxRequestHelper.getInstance().subscribe(RetrofitClient.getApiService().login(YcDes3Utils.getEncryptData(info, sp)),
                new ApiObserver<LoginBean>() {
                    @Override
                    protected void addDisposable(Disposable disposable) {
                    }

                    @Override
                    protected void handleResult(LoginBean bean) {
                        error.add("success");
                    }

                    @Override
                    protected void showError(String msg, int errCode) {
                        error.add(msg);
                        error.add(errCode);
                    }
                });
        TestServer.idleUntil(() -> !error.isEmpty());
        assertEquals("密码错误", error.get(0));
        assertEquals(2002, error.get(1));
    }
}

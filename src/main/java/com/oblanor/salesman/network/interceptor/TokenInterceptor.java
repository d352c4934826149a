/*
 * An OkHttp interceptor that decorates each request with headers and retries once when the JSON
 * result code says a token or key has gone stale. Headers are chosen by URL substring: some
 * endpoints get a device secret key, all get platform and version headers, and all but a set of
 * public endpoints get clientId and accessToken. After the call it peeks at the body's resultCode.
 * Code 1025 or 1026 refreshes the access token and resends, 1027 posts a logout event, and 2075
 * re-registers the device for a new secret key and resends. Stored keys, tokens and the mobile
 * number live in SpManager and are shared across calls.
 */
package com.oblanor.salesman.network.interceptor;

import static android.content.ContentValues.TAG;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.oblanor.salesman.app.StringHolder;
import com.oblanor.salesman.base.TokenHolder;
import com.oblanor.salesman.eventbus.LoginOutEvent;
import com.oblanor.salesman.info.DeviceInfo;
import com.oblanor.salesman.info.RefreshTokenInfo;
import com.oblanor.salesman.network.client.RetrofitClient;
import com.oblanor.salesman.network.crypto.TripleDesCrypto;
import com.oblanor.salesman.respbean.DeviceRegisterBean;
import com.oblanor.salesman.respbean.HttpResult;
import com.oblanor.salesman.respbean.RefreshTokenBean;
import com.oblanor.salesman.respbean.Result;
import com.oblanor.salesman.utils.AppUtils;
import com.oblanor.salesman.utils.DeviceUtils;
import com.oblanor.salesman.utils.DeviceUuidFactory;
import com.oblanor.salesman.utils.GsonUtil;
import com.oblanor.salesman.utils.SpManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

public class TokenInterceptor implements Interceptor {

    /**
     * Returns either the first response or the single retried one; the retried response is not
     * inspected again, so one request triggers at most one retry.
     */
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originRequest = chain.request();
        String url = originRequest.url().toString();
        Response response;
        Request.Builder builder = originRequest.newBuilder();
        // A new SpManager per call, so each request reads the currently stored key and tokens
        // rather than cached copies.
        SpManager spManager = new SpManager(AppUtils.getAppContext());
        builder.addHeader("content-type", "application/json");
        // Matching is by substring, so a URL that merely contains one of these paths, such as one
        // with extra path segments, also gets the secretKey header.
        if (url.contains("roborder/user/login/") || url.contains("roborder/accept/order/can/not/borrow/acceptOrderId/")
                || url.contains("roborder/user/getToken/byMobile/")
                || url.contains("roborder/payment/alipay/sign/mortagage/")
                || url.contains("roborder/payment/alipay/deposit/mortagage/")
                || url.contains("roborder/payment/bank/sms/send/forMortagage/")
                || url.contains("roborder/payment/bank/pay/confirm/smsCode/")
                || url.contains("roborder/deposit/pay/mortagage/byAccount/")
                || url.contains("roborder/payment/alipay/sign/deposit/goldCoin/")
                || url.contains("roborder/payment/alipay/deposit/goldCoin/")
                || url.contains("roborder/payment/bank/goldCoin/deposit/sms/send/")
                || url.contains("roborder/payment/bank/goldCoin/deposit/confirm/smsCode/")
                || url.contains("roborder/payment/alipay/sign/combo/")
                || url.contains("roborder/payment/alipay/deposit/combo/")
                || url.contains("roborder/payment/bank/sms/send/forCombo/")
                || url.contains("roborder/payment/bank/pay/combo/confirm/smsCode/")
                || url.contains("roborder/combo/cut/amount/")
                || url.contains("roborder/memberGradePurchase/sign/member/")
                || url.contains("roborder/memberGradePurchase/cut/amount/for/member")
                || url.contains("roborder/memberGradePurchase/deposit/member/")
                || url.contains("roborder/memberGradePurchase/pay/member/confirm/smsCode/")
                || url.contains("roborder/memberGradePurchase/sms/send/forMember/")
                || url.contains("roborder/memberGradePurchase/pay/for/member/")
                || url.contains("roborder/borrow/order/borrowDetailInfo/id/")
                || url.contains("roborder/accept/order/acceptOrderNewInfo/Id/")
                || url.contains("roborder/accept/order/user/list/page/")
                || url.contains("roborder/accept/order/acceptGeneralOrderId/")
                || url.contains("roborder/accept/order/add/user/newOrder/")
                || url.contains("roborder/accept/order/send/money/acceptOrderId/")
                || url.contains("roborder/accept/order/pay/theOrder/")
                || url.contains("roborder/borrow/order/secKill/borrowDetailInfo/id/")
                || url.contains("roborder/accept/order/secKill/user/order/")
                || url.contains("roborder/accept/order/user/list/shopping/page/")
                || url.contains("roborder/accept/order/batch/pay/theOrders/")
                || url.contains("roborder/accept/order/activity/user/order")) {
            String secretKey = spManager.getSecretKey("");
            if (TextUtils.isEmpty(secretKey)) {
                // When no key is stored yet, this makes a blocking device-registration call on the
                // interceptor's thread; if that fails the header is sent with an empty value.
                secretKey = fetchSecretKey(spManager);
            }
            builder.addHeader("secretKey", secretKey);
        }
        builder.addHeader("platform", "1")
                .addHeader("appVersion", DeviceUtils.getVersionName(AppUtils.getAppContext()))
                .addHeader("androidSource", "1");
        // Login, register, password reset and the listed browse endpoints are sent without
        // clientId and accessToken.
        if (!(url.contains("roborder/user/login/") || url.contains("roborder/user/register/") || url.contains("roborder/user/forgetPwd/")
                || url.contains("roborder/banner/query/banner/list/") || url.contains("roborder/borrow/order/list/page/for/contract/")
                || url.contains("roborder/borrow/order/index/page/") || url.contains("roborder/user/getToken/byMobile/")
                || url.contains("roborder/memberGradePurchase/showMemberGradeListInfo/"))) {
            builder.addHeader("clientId", TokenHolder.getToken()).addHeader("accessToken", spManager.getAccessToken());
        }
        // These two endpoints are in the exclusion list above, so they get accessToken only when
        // one is stored, letting them work both logged in and logged out.
        if (url.contains("roborder/borrow/order/list/page/for/contract/") || url.contains("roborder/memberGradePurchase/showMemberGradeListInfo/")) {
            if(!TextUtils.isEmpty(spManager.getAccessToken())){
                builder.addHeader("accessToken", spManager.getAccessToken());
            }
        }
        Request request = builder.build();
        response = chain.proceed(request);
        // Image responses are skipped because their bodies are not JSON and the result code cannot
        // be read from them.
        if (!url.contains(".png")) {
            // the refresh call's own 1025/1026 is a failed refresh, told by refreshAccessToken
            if ((parseResultCode(response) == 1026 || parseResultCode(response) == 1025)
                    && !url.contains("roborder/user/getToken/byMobile/")) {
                // Passing the token that was actually sent lets the refresh tell whether another
                // request already renewed it.
                String token = refreshAccessToken(spManager, request.header("accessToken"));
                // header() replaces every accessToken header added earlier; if the refresh failed
                // the retry goes out with an empty token.
                Request tokenRequest = builder
                        .header("accessToken", token)
                        .build();
                response = chain.proceed(tokenRequest);
            } else if (parseResultCode(response) == 1027) {
                Log.e(TAG, "getNewToken: 被挤下线了");
                // The original response is still returned to the caller after the logout event is
                // posted.
                EventBus.getDefault().post(new LoginOutEvent("你的账户在其它设备登录。如非本人操作，登录密码可能已泄露，请修改密码，" +
                        "建议密码与你的其他网站密码不同。"));
            } else if (parseResultCode(response) == 2075) {
                // The retry replaces the secretKey header, and it adds the header even for
                // endpoints that did not send one the first time.
                String secretKey = fetchSecretKey(spManager);
                Request keyRequest = builder
                        .header("secretKey", secretKey)
                        .build();
                response = chain.proceed(keyRequest);
            }
        }
        return response;
    }
    /**
     * Registers the device synchronously with its name, Android release, UUID, app version and
     * brand. It stores and returns the returned jsonKey. Any exception, including a null body or
     * result model, is caught and yields an empty string with nothing stored.
     */
    private String fetchSecretKey(SpManager spManager) {
        String secretKey = "";
        try {
            DeviceInfo deviceInfo = new DeviceInfo();
            String deviceName = DeviceUtils.getDeviceName();//设备名
            String deviceRelease = DeviceUtils.getDeviceRelease();//Android版本号
            String deviceUUID = new DeviceUuidFactory(AppUtils.getAppContext()).getDeviceUuid().toString();//获取UUID
            String versionName = DeviceUtils.getVersionName(AppUtils.getAppContext());//版本号
            String deviceBrand = DeviceUtils.getDeviceBrand();//手机品牌
            deviceInfo.setAppName("1");
            deviceInfo.setAppVersion(versionName);
            deviceInfo.setDeviceId(deviceUUID);
            deviceInfo.setDeviceType(deviceName);
            deviceInfo.setOsVersion(deviceRelease);
            deviceInfo.setManufacturer(deviceBrand);
            HttpResult<DeviceRegisterBean> body =
                    RetrofitClient.getApiService().registerDevice(deviceInfo).execute().body();
            DeviceRegisterBean deviceRegisterInfo = body.getResultModel();
            secretKey = deviceRegisterInfo.getJsonKey();
            spManager.putSecretKey(secretKey);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return secretKey;
    }
    /**
     * Returns 0 when the body cannot be read or parses to null, and 0 matches none of the codes
     * the caller reacts to.
     */
    private int parseResultCode(Response response) {
        String json;
        HttpResult result = null;
        try {
            json = readResponseBody(response);
            result = GsonUtil.fromJson(json, HttpResult.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (result == null) {
            return 0;
        }
        return result.getResultCode();
    }

    /**
     * Synchronized on the interceptor, so concurrent refreshes run one at a time. For example, if
     * two requests both fail with token A, the first refreshes to B and stores it. The second then
     * sees stored B differs from rejected A and returns B without a network call. An empty result
     * means the refresh failed.
     */
    private synchronized String refreshAccessToken(SpManager spManager, String rejected) {
        String token = "";
        String stored = spManager.getAccessToken();
        // renewed meanwhile by another call; the token that was just rejected is never reused
        if (!TextUtils.isEmpty(stored) && !stored.equals(rejected)) {
            token = stored;
        } else {
            // The mobile number and refresh token are sent as JSON encrypted with the stored
            // secret key, wrapped in an encryptData field.
            Map<String, String> refreshParams = new HashMap<>();
            refreshParams.put("mobile", spManager.getMobile(""));
            refreshParams.put("refreshToken", spManager.getRefreshToken(""));
            Gson gson = new Gson();
            String jsonStr = gson.toJson(refreshParams);
            try {
                // If no secret key is stored, encryption throws on the short key, the exception is
                // caught below, and an empty token is returned.
                String secretKey = spManager.getSecretKey("");
                String encryptStr = TripleDesCrypto.encrypt(secretKey, jsonStr);
                Map<String, String> params = new HashMap<>();
                params.put("encryptData", encryptStr);
                HttpResult<RefreshTokenBean> bean =
                        RetrofitClient.getApiService().getTokenByMobile(params).execute().body();
                if (bean != null && bean.getResultCode() == Result.SUCCESS && bean.getResultModel() != null) {

                    // The reply is decrypted with the same key, then both new tokens are stored
                    // and the access token is also placed in StringHolder.
                    String json = TripleDesCrypto.decrypt(secretKey, bean.getResultModel().getEncryptResultData());
                    Log.e(TAG, "getNewToken: resultJson received");
                    RefreshTokenInfo refreshTokenInfo = gson.fromJson(json, RefreshTokenInfo.class);
                    spManager.putRefreshToken(refreshTokenInfo.getRefreshToken());
                    spManager.putAccessToken(refreshTokenInfo.getAccessToken());
                    StringHolder.setValue(refreshTokenInfo.getAccessToken());
                    token = refreshTokenInfo.getAccessToken();
                } else if (bean != null && bean.getResultCode() == 1027) {  //被挤下线
                    Log.e(TAG, "getNewToken: 被挤下线了");
                    EventBus.getDefault().post(new LoginOutEvent("你的账户在其它设备登录。如非本人操作，登录密码可能已泄露，请修改密码，" +
                            "建议密码与你的其他网站密码不同。"));
                } else if (bean != null && bean.getResultCode() == 1025) {
                    EventBus.getDefault().post(new LoginOutEvent("登录过期，请重新登录"));
                } else if (bean != null && bean.getResultCode() == 1026) {
                    EventBus.getDefault().post(new LoginOutEvent("登录过期，请重新登录"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The log masks the token, showing only whether one was obtained.
            Log.e(TAG, "getNewToken: 刷新到的token = " + (TextUtils.isEmpty(token) ? "" : "***"));
        }
        return token;
    }

    /**
     * Reads the whole body as a string without consuming it, so the response can still be handed
     * on. The charset is UTF-8 unless the content type names another.
     */
    private String readResponseBody(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        assert responseBody != null;
        BufferedSource source = responseBody.source();
        // Buffer the entire body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        // Reading from a clone leaves the source's buffer untouched for later readers.
        return buffer.clone().readString(charset);
    }
}

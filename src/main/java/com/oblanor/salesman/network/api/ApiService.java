/*
 * Declares the Retrofit interface for the backend, with each method mapped to a relative path
 * under the roborder prefix that Retrofit resolves against the service's base URL. All methods but
 * getPictureCode are POST. All but two return an RxJava Observable of HttpResult wrapping a
 * payload, which RegisterPresenter subscribes to through RxRequestHelper with an ApiObserver.
 * getTokenByMobile and registerDevice return a Retrofit Call instead. Bodies are typed info
 * objects or plain maps, and many payloads are EncryptDataBean. In login, the request map carries
 * an encryptData entry built with TripleDesCrypto.
 */
package com.oblanor.salesman.network.api;

import com.oblanor.salesman.info.AKeyInOrdersInfo;
import com.oblanor.salesman.info.AlertPwdInfo;
import com.oblanor.salesman.info.ApkUpdateInfo;
import com.oblanor.salesman.info.CampaignInfo;
import com.oblanor.salesman.info.CoinInfo;
import com.oblanor.salesman.info.DeleteAcceptedIOrderInfo;
import com.oblanor.salesman.info.DeviceInfo;
import com.oblanor.salesman.info.ForgetPsdInfo;
import com.oblanor.salesman.info.HelpInfo;
import com.oblanor.salesman.info.MemberInfo;
import com.oblanor.salesman.info.MessageIdInfo;
import com.oblanor.salesman.info.OrderInfoInfo;
import com.oblanor.salesman.info.RealNameVerifyInfo;
import com.oblanor.salesman.info.RedPacketInfo;
import com.oblanor.salesman.info.RegisterInfo;
import com.oblanor.salesman.info.ShowAccountInfo;
import com.oblanor.salesman.info.SystemNoticesInfo;
import com.oblanor.salesman.info.TriggerInfo;
import com.oblanor.salesman.respbean.AccountBalanceBean;
import com.oblanor.salesman.respbean.ApkUpdateBean;
import com.oblanor.salesman.respbean.CampaignBean;
import com.oblanor.salesman.respbean.CenterMobileBean;
import com.oblanor.salesman.respbean.CityListBean;
import com.oblanor.salesman.respbean.CoinByUserBean;
import com.oblanor.salesman.respbean.ComboRealAmountBean;
import com.oblanor.salesman.respbean.CurrentSystemNotice;
import com.oblanor.salesman.respbean.DeviceRegisterBean;
import com.oblanor.salesman.respbean.EncryptDataBean;
import com.oblanor.salesman.respbean.ExchangeFlowBean;
import com.oblanor.salesman.respbean.ExchangeInfoBean;
import com.oblanor.salesman.respbean.GetLotteryUrlBean;
import com.oblanor.salesman.respbean.HelpBean;
import com.oblanor.salesman.respbean.HttpResult;
import com.oblanor.salesman.respbean.InOrdersSuccessBean;
import com.oblanor.salesman.respbean.LoginBean;
import com.oblanor.salesman.respbean.LotteryButtonBean;
import com.oblanor.salesman.respbean.MemberBean;
import com.oblanor.salesman.respbean.MessageIsReadBean;
import com.oblanor.salesman.respbean.NewHotCityBean;
import com.oblanor.salesman.respbean.OrderInfoBean;
import com.oblanor.salesman.respbean.PictureCodeBean;
import com.oblanor.salesman.respbean.PlatformOrderData;
import com.oblanor.salesman.respbean.PushToggerBean;
import com.oblanor.salesman.respbean.RealNameVerifyBean;
import com.oblanor.salesman.respbean.RedPacketResultBean;
import com.oblanor.salesman.respbean.RefreshTokenBean;
import com.oblanor.salesman.respbean.SeckillOrderBean;
import com.oblanor.salesman.respbean.SeckillTabTitleBean;
import com.oblanor.salesman.respbean.ShareUserDataBean;
import com.oblanor.salesman.respbean.ShelvesBean;
import com.oblanor.salesman.respbean.ShowAccountBean;
import com.oblanor.salesman.respbean.SignOnBean;
import com.oblanor.salesman.respbean.SystemNoticesBean;
import com.oblanor.salesman.respbean.UnReadMsgBean;
import com.oblanor.salesman.respbean.UploadPhotoBean;
import com.oblanor.salesman.respbean.UserBaseInfoBean;
import com.oblanor.salesman.respbean.UserCouponBean;
import com.oblanor.salesman.respbean.UserFeedbackBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit builds the implementation at runtime from these annotations, so each method's path,
 * verb, parameter annotations and return type together define the request and how the response is
 * adapted.
 */
public interface ApiService {
    /**
     * Takes no parameters, so Retrofit still issues a POST but with an empty body; the payload
     * arrives as CenterMobileBean inside HttpResult.
     */
    @POST("roborder/version/get/service/centre/mobile/")
    Observable<HttpResult<CenterMobileBean>> getServiceCenterMobile();

    /**
     * 登录
     */
    @POST("roborder/user/login/")
    Observable<HttpResult<LoginBean>> login(@Body Map<String, String> loginInfoBean);

    /**
     * 忘记密码-获取验证码
     */
    @POST("roborder/user/forgetPwd/sendsmscode/")
    Observable<HttpResult<Object>> sendForgetPwdSmsCode(@Body Map<String, String> map);

    /**
     * 忘记密码-修改密码
     */
    @POST("roborder/user/forgetPwd/changePwd/")
    Observable<HttpResult<Object>> resetPassword(@Body ForgetPsdInfo forgetPsdInfo);

    /**
     * The only GET in this interface; it takes no parameters and its payload is a PictureCodeBean.
     */
    @GET("roborder/user/verificationCode/")
    Observable<HttpResult<PictureCodeBean>> getPictureCode();

    /**
     * RegisterPresenter.sendSmsCode calls this with a one-entry map whose mobile key holds the
     * entered number. The Object payload is ignored there, and only success or failure matters.
     */
    @POST("roborder/user/register/sendsmscode/")
    Observable<HttpResult<Object>> sendRegisterSmsCode(@Body Map<String, String> map);

    /**
     * RegisterPresenter.register calls this with a RegisterInfo filled from mobile, password, code
     * and userToken; success triggers the view's onRegistered and stores the mobile.
     */
    @POST("roborder/user/register/")
    Observable<HttpResult<Object>> registerUser(@Body RegisterInfo registerInfo);

    /**
     * 系统通知
     */
    @POST("roborder/notification/showSysNotices")
    Observable<HttpResult<SystemNoticesBean>> getSystemNotices(@Body SystemNoticesInfo systemNoticesInfo);

    /**
     * Like every parameterless method here, it is still a POST and sends an empty body.
     */
    @POST("roborder/user/personal/detail/info/")
    Observable<HttpResult<UserBaseInfoBean>> getUserDetailInfo();

    /**
     * 个人消息
     */
    @POST("roborder/notification/showPersonalNotices")
    Observable<HttpResult<SystemNoticesBean>> getPersonalNotices(@Body SystemNoticesInfo systemNoticesInfo);

    /**
     * 获取保证金信息 - 认证
     */
    @POST("roborder/deposit/show/account/")
    Observable<HttpResult<ShowAccountBean>> showAccount(@Body ShowAccountInfo showAccountInfo);

    /**
     * Shares the deposit/show/account prefix with showAccount above, but takes no body and returns
     * an AccountBalanceBean instead.
     */
    @POST("roborder/deposit/show/account/money/")
    Observable<HttpResult<AccountBalanceBean>> getAccountBalance();

    /**
     * 发送短信通知
     */

    @POST("roborder/user/send/new/order/msg/trigger/")
    Observable<HttpResult<PushToggerBean>> triggerNewOrderMsg(@Body TriggerInfo triggerInfo);

    /**
     * 出借人实名认证
     *
     * @param realNameVerifyInfo 封装请求信息
     */
    @POST("roborder/user/V3/verify/app/")
    Observable<HttpResult<RealNameVerifyBean>> verifyRealName(@Body RealNameVerifyInfo realNameVerifyInfo);

    /**
     * 图片文件上传
     *
     * @param file 准备传输的图片文件
     */
    @Multipart
    @POST("roborder/file/upload/user/photo/")
    Observable<HttpResult<UploadPhotoBean>> uploadPhoto(@Part MultipartBody.Part file);

    /**
     * Takes a String map and returns EncryptDataBean, the same shape as every bank SMS-send and
     * confirm method below.
     */
    @POST("roborder/memberGradePurchase/sms/send/forMember/")
    Observable<HttpResult<EncryptDataBean>> sendMemberBankSmsCode(@Body Map<String, String> map);

    /**
     * The request is a typed MemberInfo object rather than a map.
     */
    @POST("roborder/memberGradePurchase/showMemberGradeListInfo/")
    Observable<HttpResult<MemberBean>> getMemberGradeList(@Body MemberInfo memberInfo);

    /**
     * 查看所有订单
     */
    @POST("roborder/borrow/order/index/page/")
    Observable<HttpResult<PlatformOrderData>> getIndexOrders();

    /**
     * The body map holds Integer values, unlike the String maps most endpoints take, and the
     * payload reuses ComboRealAmountBean, the type getComboAmountById also returns.
     */
    @POST("roborder/memberGradePurchase/")
    Observable<HttpResult<ComboRealAmountBean>> getMemberGradeAmount(@Body Map<String, Integer> map);

    @POST("roborder/memberGradePurchase/pay/for/member/")
    Observable<HttpResult<EncryptDataBean>> payForMember(@Body Map<String, String> map);

    /**
     * The path spells mortagage as written; Retrofit sends it verbatim, so changing the spelling
     * here changes the request URL.
     */
    @POST("roborder/payment/alipay/sign/mortagage/")
    Observable<HttpResult<EncryptDataBean>> signMortgageAlipay(@Body Map<String, String> map);

    @POST("roborder/payment/alipay/sign/combo/")
    Observable<HttpResult<EncryptDataBean>> signComboAlipay(@Body Map<String, String> map);

    /**
     * The payload is a bare list of strings rather than a bean, so callers read the wrapped value
     * directly as a List<String>.
     */
    @POST("roborder/borrow/order/list/spotCitys/ranking/")
    Observable<HttpResult<List<String>>> getHotCities();

    /**
     * Path, body type and payload type are identical to getContractOrderPage, so the two methods
     * issue the same request.
     */
    @POST("roborder/borrow/order/list/page/for/contract/")
    Observable<HttpResult<OrderInfoBean>> getContractOrderList(@Body OrderInfoInfo orderInfoInfo);

    /**
     * This path uses spotCities while getHotCities uses spotCitys; each spelling is sent as
     * written.
     */
    @POST("roborder/borrow/order/list/spotCities/ranking/map/")
    Observable<HttpResult<NewHotCityBean>> getHotCityMap();

    /**
     * The path has no trailing slash, unlike most here, and Retrofit appends it to the base URL
     * exactly as written.
     */
    @POST("roborder/notification/deleteNoticeById")
    Observable<HttpResult<MessageIsReadBean>> deleteNotice(@Body MessageIdInfo messageIdInfo);

    /**
     * Also written without a trailing slash; it takes a String map and returns EncryptDataBean.
     */
    @POST("roborder/memberGradePurchase/cut/amount/for/member")
    Observable<HttpResult<EncryptDataBean>> getMemberCutAmount(@Body Map<String, String> map);

    /**
     * The Object payload means callers only learn success or failure, not typed data.
     */
    @POST("roborder/version/notice/banner/stat/data/")
    Observable<HttpResult<Object>> reportNoticeBannerStat(@Body Map<String, String> map);

    /**
     * 未读消息
     */
    @POST("roborder/notification/showUnReadMsg/")
    Observable<HttpResult<UnReadMsgBean>> getUnreadMessages();

    /**
     * 消息中心-批量设置消息相关订单已读
     */
    @POST("roborder/notification/batch/set/isRead/")
    Observable<HttpResult> markAllMessagesRead();

    /**
     * 获取省对应市
     */
    @POST("roborder/borrow/order/getRegions/")
    Observable<HttpResult<CityListBean>> getRegions();

    /**
     * banner广告链接
     */
    @POST("roborder/banner/query/banner/list/")
    Observable<HttpResult<CampaignBean>> getBannerList(@Body CampaignInfo campaignInfo);

    /**
     * 获取个人金币保证信息
     */
    @POST("roborder/deposit/show/goldCoinInfo/byUser/")
    Observable<HttpResult<CoinByUserBean>> getGoldCoinInfoByUser(@Body CoinInfo coinInfo);

    /**
     * The path spells forMortagage verbatim; it takes a String map and returns EncryptDataBean.
     */
    @POST("roborder/payment/bank/sms/send/forMortagage/")
    Observable<HttpResult<EncryptDataBean>> sendMortgageBankSmsCode(@Body Map<String, String> map);

    @POST("roborder/payment/bank/pay/confirm/smsCode/")
    Observable<HttpResult<EncryptDataBean>> confirmBankPay(@Body Map<String, String> map);

    /**
     * This and the next two activity calls post empty bodies and differ only in path and payload
     * bean.
     */
    @POST("roborder/activity/signed/on/")
    Observable<HttpResult<SignOnBean>> signOn();

    @POST("roborder/activity/get/lottery/url/")
    Observable<HttpResult<GetLotteryUrlBean>> getLotteryUrl();

    @POST("roborder/activity/check/lottery/button/")
    Observable<HttpResult<LotteryButtonBean>> checkLotteryButton();

    /**
     * Returns raw HttpResult with no type argument, so the payload type is unchecked and callers
     * handle it unparameterized; the body map holds Integer values.
     */
    @POST("roborder/activity/score/exchange/do/")
    Observable<HttpResult> exchangeScore(@Body Map<String, Integer> map);

    /**
     * Returns a Retrofit Call rather than an Observable, so callers must run it themselves with
     * execute or enqueue.
     */
    @POST("roborder/user/getToken/byMobile/")
    Call<HttpResult<RefreshTokenBean>> getTokenByMobile(@Body Map<String, String> body);

    /**
     * String map in, EncryptDataBean out, the shape of most accept/order endpoints in this
     * interface.
     */
    @POST("roborder/accept/order/user/list/page/")
    Observable<HttpResult<EncryptDataBean>> getUserAcceptOrders(@Body Map<String, String> map);

    /**
     * 获取我的订单详情
     * 带密
     */
    @POST("roborder/accept/order/acceptOrderNewInfo/Id/")
    Observable<HttpResult<EncryptDataBean>> getAcceptOrderInfo(@Body Map<String, String> map);

    /**
     * 代付
     */
    @POST("roborder/accept/order/send/money/acceptOrderId/")
    Observable<HttpResult<EncryptDataBean>> sendMoneyByAcceptOrderId(@Body Map<String, String> map);

    /**
     * 某接单是否可以借款
     */
    @POST("roborder/accept/order/can/not/borrow/acceptOrderId/")
    Observable<HttpResult<EncryptDataBean>> checkCanBorrow(@Body Map<String, String> map);

    @POST("roborder/accept/order/acceptGeneralOrderId/")
    Observable<HttpResult<EncryptDataBean>> acceptGeneralOrder(@Body Map<String, String> map);

    @POST("roborder/accept/order/pay/theOrder/")
    Observable<HttpResult<EncryptDataBean>> payOrder(@Body Map<String, String> map);

    @POST("roborder/version/current/")
    Observable<HttpResult<ApkUpdateBean>> checkApkUpdate(@Body ApkUpdateInfo apkUpdateInfo);

    @POST("roborder/user/changePwd/")
    Observable<HttpResult<Object>> changePassword(@Body AlertPwdInfo alertPwdInfo);


    @POST("roborder/redBag/get/redbag/for/user/")
    Observable<HttpResult<RedPacketResultBean>> getRedPacket(@Body RedPacketInfo redPacketInfo);

    /**
     * Body values are typed Object, so a single map can mix strings and numbers.
     */
    @POST("roborder/redBag/get/user/coupon/list/")
    Observable<HttpResult<UserCouponBean>> getUserCouponList(@Body Map<String, Object> map);

    @POST("roborder/payment/bank/pay/combo/confirm/smsCode/")
    Observable<HttpResult<EncryptDataBean>> confirmComboBankPay(@Body Map<String, String> map);

    @POST("roborder/payment/bank/sms/send/forCombo/")
    Observable<HttpResult<EncryptDataBean>> sendComboBankSmsCode(@Body Map<String, String> map);

    /**
     * 代金券使用列表
     */
    @POST("roborder/redBag/get/user/useful/coupon/list/")
    Observable<HttpResult<UserCouponBean>> getUsefulCouponList();

    @POST("roborder/payment/bank/goldCoin/deposit/sms/send/")
    Observable<HttpResult<EncryptDataBean>> sendGoldCoinBankSmsCode(@Body Map<String, String> map);

    @POST("roborder/payment/bank/goldCoin/deposit/confirm/smsCode/")
    Observable<HttpResult<EncryptDataBean>> confirmGoldCoinBankPay(@Body Map<String, String> map);

    @POST("roborder/memberGradePurchase/pay/member/confirm/smsCode/")
    Observable<HttpResult<EncryptDataBean>> confirmMemberBankPay(@Body Map<String, String> map);

    @POST("roborder/memberGradePurchase/deposit/member/")
    Observable<HttpResult<Object>> depositMember(@Body Map<String, String> map);


    @POST("roborder/activity/exchange/info/")
    Observable<HttpResult<ExchangeInfoBean>> getExchangeInfo();

    /**
     * Reuses ShowAccountInfo as the request type, the same class showAccount posts.
     */
    @POST("roborder/activity/exchange/flow/")
    Observable<HttpResult<ExchangeFlowBean>> getExchangeFlow(@Body ShowAccountInfo exchangeFlowInfo);

    @POST("roborder/user/feedback/")
    Observable<HttpResult<UserFeedbackBean>> submitFeedback(@Body Map<String, String> map);

    @POST("roborder/payment/alipay/sign/deposit/goldCoin/")
    Observable<HttpResult<EncryptDataBean>> signGoldCoinAlipay(@Body Map<String, String> map);

    /**
     * These three alipay deposit calls return Object, so callers learn only success or failure,
     * while the alipay sign calls return EncryptDataBean.
     */
    @POST("roborder/payment/alipay/deposit/goldCoin/")
    Observable<HttpResult<Object>> depositGoldCoinAlipay(@Body Map<String, String> map);

    @POST("roborder/payment/alipay/deposit/combo/")
    Observable<HttpResult<Object>> depositComboAlipay(@Body Map<String, String> map);

    @POST("roborder/payment/alipay/deposit/mortagage/")
    Observable<HttpResult<Object>> depositMortgageAlipay(@Body Map<String, String> map);

    @POST("roborder/memberGradePurchase/sign/member/")
    Observable<HttpResult<EncryptDataBean>> signMemberPurchase(@Body Map<String, String> map);

    @POST("roborder/version/current/memberStatus/")
    Observable<HttpResult<ShelvesBean>> getMemberStatus();

    /**
     * Integer-valued body map like getMemberGradeAmount, with the same ComboRealAmountBean
     * payload.
     */
    @POST("roborder/combo/showComboAmountBy/id/")
    Observable<HttpResult<ComboRealAmountBean>> getComboAmountById(@Body Map<String, Integer> map);

    /**
     * 获取自己邀请的数据
     */
    @POST("roborder/user/my/invite/flow/")
    Observable<HttpResult<ShareUserDataBean>> getInviteFlow();

    @POST("roborder/deposit/pay/mortagage/byAccount/")
    Observable<HttpResult<Object>> payMortgageByAccount(@Body Map<String, String> map);

    /**
     * Returns raw HttpResult, so the payload is untyped; the body is a DeleteAcceptedIOrderInfo
     * object.
     */
    @POST("roborder/accept/order/delete/accepted/order/batch/")
    Observable<HttpResult> deleteAcceptedOrders(@Body DeleteAcceptedIOrderInfo deleteAcceptedIOrderInfo);


    /**
     * 首页-批量代客下单
     */
    @POST("roborder/borrow/order/batch/add/orders/shoppingCart/")
    Observable<HttpResult<InOrdersSuccessBean>> batchAddOrdersToShoppingCart(@Body AKeyInOrdersInfo aKeyInOrdersInfo);

    @POST("roborder/accept/order/add/user/newOrder/")
    Observable<HttpResult<EncryptDataBean>> addNewOrder(@Body Map<String, String> map);

    /**
     * Integer-valued body map with an Object payload, so only success or failure reaches the
     * caller.
     */
    @POST("roborder/banner/banner/statistics/")
    Observable<HttpResult<Object>> reportBannerStatistics(@Body Map<String, Integer> map);

    @POST("roborder/borrow/order/list/secKill/orders/items/")
    Observable<HttpResult<SeckillTabTitleBean>> getSeckillTabItems(@Body Map<String, String> map);

    /**
     * The parameter is declared as HashMap, not Map, so callers must pass a HashMap instance; its
     * Object values let one map mix types.
     */
    @POST("roborder/borrow/order/list/secKill/orders/running/")
    Observable<HttpResult<SeckillOrderBean>> getRunningSeckillOrders(@Body HashMap<String, Object> params);

    /**
     * Same body and payload shape as getBorrowDetailInfo, under a secKill path segment.
     */
    @POST("roborder/borrow/order/secKill/borrowDetailInfo/id/")
    Observable<HttpResult<EncryptDataBean>> getSeckillBorrowDetailInfo(@Body Map<String, String> map);

    @POST("roborder/accept/order/secKill/user/order/")
    Observable<HttpResult<EncryptDataBean>> acceptSeckillOrder(@Body Map<String, String> map);

    @POST("roborder/borrow/order/borrowDetailInfo/id/")
    Observable<HttpResult<EncryptDataBean>> getBorrowDetailInfo(@Body Map<String, String> map);

    @POST("roborder/accept/order/user/list/shopping/page/")
    Observable<HttpResult<EncryptDataBean>> getShoppingCartOrders(@Body Map<String, String> map);

    /**
     * The body maps each key to a list of Integers, and the raw HttpResult leaves the payload
     * untyped.
     */
    @POST("roborder/accept/order/delete/shoppingCart/order/batch/")
    Observable<HttpResult> deleteShoppingCartOrders(@Body Map<String, List<Integer>> map);

    /**
     * The path has no trailing slash and is sent exactly as written.
     */
    @POST("roborder/accept/order/activity/user/order")
    Observable<HttpResult<EncryptDataBean>> acceptActivityOrder(@Body Map<String, String> map);

    @POST("roborder/accept/order/batch/pay/theOrders/")
    Observable<HttpResult<EncryptDataBean>> batchPayOrders(@Body Map<String, String> map);

    /**
     * Shares its path with getContractOrderList; editing one declaration leaves the other
     * unchanged.
     */
    @POST("roborder/borrow/order/list/page/for/contract/")
    Observable<HttpResult<OrderInfoBean>> getContractOrderPage(@Body OrderInfoInfo orderInfoInfo);

    @POST("roborder/helpCenter/query/question/list/")
    Observable<HttpResult<HelpBean>> getHelpQuestionList(@Body HelpInfo helpInfo);

    /**
     * The second method returning a Call instead of an Observable; callers execute or enqueue it
     * directly with a DeviceInfo body.
     */
    @POST("roborder/user/register/device/")
    Call<HttpResult<DeviceRegisterBean>> registerDevice(@Body DeviceInfo deviceInfo);

    @POST("roborder/combo/cut/amount/")
    Observable<HttpResult<EncryptDataBean>> getComboCutAmount(@Body Map<String, String> map);

    /**
     * The payload is a list of CurrentSystemNotice objects rather than a single bean, and the V3
     * segment in the path is sent as written.
     */
    @POST("roborder/version/V3/current/SystemNotice/")
    Observable<HttpResult<List<CurrentSystemNotice>>> getCurrentSystemNotices();
}

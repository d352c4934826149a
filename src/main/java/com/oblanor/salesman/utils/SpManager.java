/*
 * Keeps the app's key-value settings by passing every read and write through SPUtils, choosing
 * both the key and the storage file for each value. Values sit in four places: SPUtils' default
 * file (mobile, user id, secret key), the shared file "message_sale", and two files per account
 * whose names put the stored user id in front of "message_sale" and "COMMON_MSG". Per-user file
 * names are rebuilt from getUserId("") on every call, so the user id has to be stored before any
 * per-user value is written or read. Changing that id switches which files all of those methods
 * reach. When no key is stored, the secret key is derived from device details encrypted with
 * TripleDesCrypto.
 */
package com.oblanor.salesman.utils;

import android.content.Context;
import android.text.TextUtils;

import com.oblanor.salesman.info.DeviceInfo;
import com.oblanor.salesman.network.crypto.TripleDesCrypto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SpManager
 */
public class SpManager {

    private static final String TAG = SpManager.class.getSimpleName();

    /**
     * Held for the life of the manager and passed to every SPUtils call. The private device-key
     * builder is the one exception: it uses AppUtils.getAppContext() instead.
     */
    private Context context;

    public SpManager(Context context) {
        this.context = context;
    }

    /**
     * Generic pair that lets the caller pick the file name. Nothing adds the user id here, so the
     * caller must build any per-user name itself.
     */
    public void put(String key, Object value, String fileName) {
        SPUtils.put(context, key, value, fileName);
    }

    public Object get(String key, Object defaultValue, String fileName) {
        return SPUtils.get(context, key, defaultValue, fileName);
    }

    /**
     * 保存登录手机号
     */
    public void putMobile(Object value) {
        // Uses the SPUtils overload without a file name, so mobile, user_id and secretKey are kept
        // apart from the "message_sale" and "COMMON_MSG" files.
        SPUtils.put(context, "mobile", value);
    }

    /**
     * 获取登录手机号
     */
    public String getMobile(Object defaultValue) {
        return (String) SPUtils.get(context, "mobile", defaultValue);
    }

    /**
     * 保存用户id
     * @param value
     */
    public void putUserId(Object value) {
        SPUtils.put(context, "user_id", value);
    }

    /**
     * 获取用户id
     *
     * @param defaultValue
     * @return
     */
    public String getUserId(Object defaultValue) {
        return (String) SPUtils.get(context, "user_id", defaultValue);
    }

    /**
     * 保存密钥
     *
     * @param value
     */
    public void putSecretKey(Object value) {
        SPUtils.put(context, "secretKey", value);
    }

    /**
     * 获取密钥，未保存时由设备信息生成
     *
     * @param defaultValue
     * @return
     */
    public String getSecretKey(Object defaultValue) {
        // The cast needs the stored value and defaultValue to be Strings (or null); any other type
        // throws ClassCastException.
        String key = (String) SPUtils.get(context, "secretKey", defaultValue);
        // Both null and "" count as missing. The device-derived key is then returned without being
        // saved, so it is rebuilt on every such call.
        if (TextUtils.isEmpty(key)) {
            key = getSecretKey();
        }
        return key;
    }

    public void putIsVerified(Object value) {
        // Builds the per-user file name by joining the stored user id and "message_sale", e.g.
        // "1024message_sale". If getUserId yields "", the name becomes the shared "message_sale"
        // file.
        SPUtils.put(context, "isverified", value, getUserId("") + "message_sale");
    }

    public int getIsVerified() {
        // The value must be stored as a String of digits, so callers of putIsVerified should pass
        // one. The default "-1" parses to -1, while a non-numeric or null String makes
        // Integer.parseInt throw NumberFormatException.
        return Integer.parseInt((String) SPUtils.get(context, "isverified", "-1", getUserId("") + "message_sale"));
    }

    /**
     * 是否VIP
     *
     * @param isVip
     */
    public void putIsVip(Object isVip) {
        SPUtils.put(context, "IS_VIP", isVip, getUserId("") + "message_sale");
    }

    public int isVip() {
        // Same String-to-int rule as getIsVerified: -1 when nothing is stored, and an exception if
        // the stored text is not a number.
        return Integer.parseInt((String) SPUtils.get(context, "IS_VIP", "-1", getUserId("") + "message_sale"));
    }

    /**
     * VIP用户等级
     */
    public void putVipLevel(int vipLevel) {
        SPUtils.put(context, "VIP_LEVEL", vipLevel, getUserId("") + "message_sale");
    }

    public int getVipLevel(Object defaultValue) {
        // The result is unboxed to int, so the stored value and defaultValue must be Integers.
        // putVipLevel's int parameter is autoboxed to one.
        return (int) SPUtils.get(context, "VIP_LEVEL", defaultValue, getUserId("") + "message_sale");
    }

    /**
     * 保存请求token
     */
    public void putAccessToken(Object value) {
        SPUtils.put(context, "accessToken", value, getUserId("") + "message_sale");
    }

    /**
     * 获取请求token
     *
     * @return
     */
    public String getAccessToken() {
        // Defaults to "" rather than null, so callers can test the token with isEmpty() directly.
        return (String) SPUtils.get(context, "accessToken", "", getUserId("") + "message_sale");
    }

    /**
     * 保存refreshToken
     *
     * @param value
     */
    public void putRefreshToken(Object value) {
        SPUtils.put(context, "refreshToken", value, getUserId("") + "message_sale");
    }

    /**
     * 保存sessionId
     */
    public void putSessionId(Object value) {
        SPUtils.put(context, "sessionId", value, getUserId("") + "message_sale");
    }

    /**
     * 获取RefreshToken
     *
     * @param defaultValue
     * @return
     */
    public String getRefreshToken(Object defaultValue) {
        String v = (String) SPUtils.get(context, "refreshToken", defaultValue, getUserId("") + "message_sale");
        // Turns a null result, for example from a null defaultValue, into "". Callers therefore
        // never get null.
        return v == null ? "" : v;
    }

    /**
     * 清除
     */
    public void loginOut() {
        // The user id must still be stored at this point because it names the file being cleared.
        // Removing user_id first would send the clear to a different file name. Only the per-user
        // "message_sale" file is cleared, and the per-user "COMMON_MSG" values stay.
        SPUtils.clear(context, getUserId("") + "message_sale");
        // Runs last, after which per-user methods build their file names from whatever getUserId
        // returns without a stored id.
        SPUtils.remove(context, "user_id");
    }

    //------------------------------------------------------------------专属项目业务员------------------------------------------------

    /**
     * 保存专属项目业务员的公司名
     *
     * @param value
     */
    public void putCompanyName(Object value) {
        SPUtils.put(context, "conpany_name", value, getUserId("") + "message_sale");
    }

    /**
     * 获取专属项目业务员的公司名
     *
     * @param defaultValue
     * @return
     */
    public String getCompanyName(Object defaultValue) {
        return (String) SPUtils.get(context, "conpany_name", defaultValue, getUserId("") + "message_sale");
    }

    /**
     * 保存专属项目业务员的业务城市
     *
     * @param value
     */
    public void putOrderCity(Object value) {
        SPUtils.put(context, "order_city", value, getUserId("") + "message_sale");
    }

    /**
     * 获取专属项目业务员的业务城市
     *
     * @param defaultValue
     * @return
     */
    public String getOrderCity(Object defaultValue) {
        return (String) SPUtils.get(context, "order_city", defaultValue, getUserId("") + "message_sale");
    }

    //--------------------------------------------------------通用（专属项目、普通业务员）----------------------------------------

    //头像
    public void putHeaderUrl(Object value) {
        SPUtils.put(context, "HEADER_URL", value, getUserId("") + "message_sale");
    }

    public String getHeaderUrl(Object defaultValue) {
        return (String) SPUtils.get(context, "HEADER_URL", defaultValue, getUserId("") + "message_sale");
    }

    public void putIdNumber(Object value) {
        SPUtils.put(context, "ID_NUMBER", value, getUserId("") + "message_sale");
    }

    public String getIdNumber(Object defaultValue) {
        return (String) SPUtils.get(context, "ID_NUMBER", defaultValue, getUserId("") + "message_sale");
    }

    public void putUserName(Object value) {
        SPUtils.put(context, "USER_NAME", value, getUserId("") + "message_sale");
    }

    public String getUserName(Object defaultValue) {
        return (String) SPUtils.get(context, "USER_NAME", defaultValue, getUserId("") + "message_sale");
    }

    /**
     * 是否被冻结
     */
    public void putIsVipFrozen(int state) {
        SPUtils.put(context, "VIPFROZENSTATE", state, getUserId("") + "message_sale");
    }

    public boolean getIsVipFrozen(int defaultValue) {
        // True only when the stored int is exactly 1. Values such as 0 or 2, or a defaultValue
        // other than 1, give false.
        return 1 == (int) SPUtils.get(context, "VIPFROZENSTATE", defaultValue, getUserId("") + "message_sale");
    }

    /**
     * VIP 权益开通
     */
    public void putIsVipOpenSuccess(int state) {
        SPUtils.put(context, "VIPOPENSTATE", state, getUserId("") + "message_sale");
    }

    public boolean getIsVipOpenSuccess(int defaultValue) {
        return 1 == (int) SPUtils.get(context, "VIPOPENSTATE", defaultValue, getUserId("") + "message_sale");
    }

    /**
     * 定位城市  location_city
     *
     * @param value
     */
    public void putLocationCity(Object value) {
        // Uses the plain "message_sale" file with no user id in front, so every account on the
        // device shares the located city and province.
        SPUtils.put(context, "location_city", value, "message_sale");
    }

    public String getLocationCity(Object defaultValue) {
        return (String) SPUtils.get(context, "location_city", defaultValue, "message_sale");
    }

    /**
     * 定位省份
     *
     * @param value
     */
    public void putLocationProvince(String value) {
        // The key "province" is also used by putHomeProvince, but that method writes to the
        // per-user "COMMON_MSG" file, so the two values never overwrite each other.
        SPUtils.put(context, "province", value, "message_sale");
    }

    public String getLocationProvince() {
        return (String) SPUtils.get(context, "province", "", "message_sale");
    }

    /**
     * 设置改变后的选择的城市
     *
     * @param value
     */
    public void putSelectCity(Object value) {
        // Kept in the per-user "COMMON_MSG" file, so loginOut does not clear it. getSelectCity
        // reads the same file, while the exclusive_* variants below use the per-user
        // "message_sale" file.
        SPUtils.put(context, "selected_city", value, getUserId("") + "COMMON_MSG");
    }

    //------------------专属项目业务员 （exclusive_*）----------------------------------------------------

    public void putExclusiveSelectCity(Object value) {
        // The exclusive_* keys live in the per-user "message_sale" file, which loginOut clears.
        SPUtils.put(context, "exclusive_selected_city", value, getUserId("") + "message_sale");
    }

    public String getExclusiveSelectCity(Object defaultValue) {
        return (String) SPUtils.get(context, "exclusive_selected_city", defaultValue, getUserId("") + "message_sale");
    }

    public void putExclusiveSelectProvince(Object value) {
        SPUtils.put(context, "exclusive_selected_province", value, getUserId("") + "message_sale");
    }

    public String getExclusiveSelectProvince(Object defaultValue) {
        return (String) SPUtils.get(context, "exclusive_selected_province", defaultValue, getUserId("") + "message_sale");
    }

    //--------------------------------------------普通业务员----------------------------------------------------------

    /**
     * 设置改变后的选择的省份
     */
    public void putSelectProvince(Object value) {
        SPUtils.put(context, "selected_province", value, getUserId("") + "COMMON_MSG");
    }

    public String getSelectCity(Object defaultValue) {
        return (String) SPUtils.get(context, "selected_city", defaultValue, getUserId("") + "COMMON_MSG");
    }

    public String getSelectProvince(Object defaultValue) {
        return (String) SPUtils.get(context, "selected_province", defaultValue, getUserId("") + "COMMON_MSG");
    }

    //----------------------------------------存储过滤数据------------------------------------------------------
    public void setFilterData(String key, Object value) {
        // The filter, left-text, right-text, request-filter and right-title methods all write
        // caller-given keys into one per-user file. Two callers that use the same key overwrite
        // each other, whichever method they go through.
        SPUtils.put(context, key, value, getUserId("") + "message_sale");
    }

    public String getFilterData(String key, Object defaultValue) {
        return (String) SPUtils.get(context, key, defaultValue, getUserId("") + "message_sale");
    }

    //左侧输入框内容
    public void setLeftEditTextData(String key, Object value) {
        SPUtils.put(context, key, value, getUserId("") + "message_sale");
    }

    public String getLeftEditTextData(String key, Object defaultValue) {
        return (String) SPUtils.get(context, key, defaultValue, getUserId("") + "message_sale");
    }

    //右侧输入框内容
    public void setRightEditTextData(String key, Object value) {
        SPUtils.put(context, key, value, getUserId("") + "message_sale");
    }

    public String getRightEditTextData(String key, Object defaultValue) {
        return (String) SPUtils.get(context, key, defaultValue, getUserId("") + "message_sale");
    }

    //保存过滤条件
    public void setRequestFilterData(String key, Object value) {
        SPUtils.put(context, key, value, getUserId("") + "message_sale");
    }

    public String getRequestFilterData(String key, Object defaultValue) {
        return (String) SPUtils.get(context, key, defaultValue, getUserId("") + "message_sale");
    }

    //移除过滤数据
    public void removeFilterData(String key) {
        // Each remove method removes by key from that same shared per-user file, so any of them
        // can remove a value written by another.
        SPUtils.remove(context, key, getUserId("") + "message_sale");
    }

    //移除左侧文本
    public void removeLeftText(String key) {
        SPUtils.remove(context, key, getUserId("") + "message_sale");
    }

    //移除右侧文本
    public void removeRightText(String key) {
        SPUtils.remove(context, key, getUserId("") + "message_sale");
    }


    //-----------------------------secretKey----------------------------------

    private String getSecretKey() {
        // Builds a key from device details. The same inputs always give the same key, so a device
        // that keeps its uuid, model, OS release, brand and app version gets the same fallback key
        // on every call.
        DeviceInfo deviceInfo = new DeviceInfo();

        String deviceName = DeviceUtils.getDeviceName();
        String osVersion = DeviceUtils.getDeviceRelease();
        // Uses the application context from AppUtils rather than the context field of this
        // instance.
        String uuid = new DeviceUuidFactory(AppUtils.getAppContext()).getDeviceUuid().toString();
        String version = DeviceUtils.getVersionName(AppUtils.getAppContext());
        String brand = DeviceUtils.getDeviceBrand();
        // The app name is fixed at "1"; the other fields are read from the device.
        deviceInfo.setAppName("1");
        deviceInfo.setAppVersion(version);
        deviceInfo.setDeviceId(uuid);
        deviceInfo.setDeviceType(deviceName);
        deviceInfo.setOsVersion(osVersion);
        deviceInfo.setManufacturer(brand);
        // The DeviceInfo JSON made by Gson is the plaintext that is encrypted, so any change to
        // DeviceInfo's fields or their names changes the resulting key.
        String deviceJson = new Gson().toJson(deviceInfo);

        String secretKey = "";
        try {
            // Encrypts the device JSON with the constant key string given to TripleDesCrypto.
            secretKey = TripleDesCrypto.encrypt("YOUR_DES3_KEY", deviceJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If encryption throws, the error is printed and "" is returned. getSecretKey(Object) then
        // hands that empty string to its caller.
        return secretKey;
    }

    /**
     * 保存VIP缓存城市
     *
     * @param value
     */
    public void putVIPCity(Object value) {
        SPUtils.put(context, "vip_city", value, getUserId("") + "message_sale");
    }

    public String getVIPCity(Object defaultValue) {
        return (String) SPUtils.get(context, "vip_city", defaultValue, getUserId("") + "message_sale");
    }

    public void putPackCity(Object value) {
        SPUtils.put(context, "pack_city", value, getUserId("") + "message_sale");
    }

    public String getPackCity(Object defaultValue) {
        return (String) SPUtils.get(context, "pack_city", defaultValue, getUserId("") + "message_sale");
    }
    /**
     * 保存缓存套餐省份
     *
     * @param value
     */
    public void putPackProvince(Object value) {
        SPUtils.put(context, "pack_province", value, getUserId("") + "message_sale");
    }

    public String getPackProvince(Object defaultValue) {
        return (String) SPUtils.get(context, "pack_province", defaultValue, getUserId("") + "message_sale");
    }

    /**
     * 保存VIP缓存省份
     *
     * @param value
     */
    public void putVIPProvince(Object value) {
        SPUtils.put(context, "vip_province", value, getUserId("") + "message_sale");
    }

    public String getVIPProvince(Object defaultValue) {
        return (String) SPUtils.get(context, "vip_province", defaultValue, getUserId("") + "message_sale");
    }

    /**
     * 首次登陆这个设备
     *
     * @param isFirstDeviceRegister
     */
    public void putIsFirstDeviceRegister(boolean isFirstDeviceRegister) {
        // Kept in the shared "message_sale" file, so the flag belongs to the device and not to an
        // account.
        SPUtils.put(context, "first_device_register", isFirstDeviceRegister, "message_sale");
    }

    public boolean getIsFirstDeviceRegister(boolean defaultValue) {
        return (boolean) SPUtils.get(context, "first_device_register", defaultValue, "message_sale");
    }


    public void setIsFirstOpen(boolean isFirstOpen) {
        SPUtils.put(context, "FIRST_OPEN", isFirstOpen, "message_sale");
    }

    public boolean getIsFirstOpen() {
        // Defaults to true, so before setIsFirstOpen(false) is ever called every launch reads as a
        // first open.
        return (boolean) SPUtils.get(context, "FIRST_OPEN", true, "message_sale");
    }

    public void setFirstOpenCompletedOrder(boolean isFirstOpen) {
        SPUtils.put(context, "first_open_completed_order", isFirstOpen, "message_sale");
    }

    public boolean isFirstOpenCompletedOrder() {
        return (boolean) SPUtils.get(context, "first_open_completed_order", true, "message_sale");
    }


    /**
     * 设置热门城市数据
     *
     * @param value
     */
    public void setHotCity(Object value) {
        SPUtils.put(context, "HOT_CITY", value, "message_sale");
    }

    public String getHotCity(Object defaultValue) {
        return (String) SPUtils.get(context, "HOT_CITY", defaultValue, "message_sale");
    }

    public void setRightTitle(String key, Object value) {
        SPUtils.put(context, key, value, getUserId("") + "message_sale");
    }

    public String getRightTitle(String key, Object defaultValue) {
        return (String) SPUtils.get(context, key, defaultValue, getUserId("") + "message_sale");
    }

    //返回的认证城市信息
    public void putAuthCertificationCity(String sendCityCode) {
        SPUtils.put(context, "AUTH_CITY", sendCityCode, getUserId("") + "message_sale");
    }

    public String getAuthCity() {
        return (String) SPUtils.get(context, "AUTH_CITY", "", getUserId("") + "message_sale");
    }

    //订单接单城市列表
    public void putAcceptOrderCity(String cities) {
        SPUtils.put(context, "accept_order_city", cities, getUserId("") + "message_sale");
    }

    public List<String> getAcceptOrderCity() {
        // Expects "code:name" pairs joined by ';', as written by putAcceptOrderCity.
        String city = (String) SPUtils.get(context, "accept_order_city", "", getUserId("") + "message_sale");
        List<String> cityList = null;
        if (!TextUtils.isEmpty(city)) {
            //带有分号的字符串
            cityList = new ArrayList<>();
            // String.split drops trailing empty strings, so a trailing ';' adds no empty entry.
            String[] str = city.split(";");

            for (String cityStr : str) {
                // Keeps the text after the first ':'. "110:Beijing;310:Shanghai" gives ["Beijing",
                // "Shanghai"]. An entry with no ':' has indexOf -1 and is kept whole.
                cityStr = cityStr.substring(cityStr.indexOf(":") + 1, cityStr.length());
                cityList.add(cityStr);
            }
        }
        // Returns null, not an empty list, when nothing is stored or the stored string is "".
        // Callers must check for null.
        return cityList;
    }

    //==========================================普通业务员==============

    /**
     * 首页的城市
     */
    public void putHomeCity(Object value) {
        SPUtils.put(context, "HomeCity", value, getUserId("") + "COMMON_MSG");
    }

    public String getHomeCity(Object defaultValue) {
        return (String) SPUtils.get(context, "HomeCity", defaultValue, getUserId("") + "COMMON_MSG");
    }

    /**
     * 定位提示框状态
     *
     * @return false 未显示 true 显示
     */
    public boolean isLocationDialogShowed() {
        return (boolean) SPUtils.get(context, "showed",false, getUserId("") + "COMMON_MSG");
    }

    public void putLocationDialogShowState(boolean state) {
        SPUtils.put(context, "showed",state, getUserId("") + "COMMON_MSG");
    }


    public void putNewOrderRedDot(boolean show) {
        SPUtils.put(context, "new_order_red_dot", show, getUserId("") + "message_sale");
    }

    public void putComboSize(int size) {
        SPUtils.put(context, "comboSize ", size, getUserId("") + "message_sale");
    }

    public int getComboSize() {
        // Reads the same key that putComboSize writes and falls back to 4 when nothing is stored.
        return (int) SPUtils.get(context, "comboSize ", 4, getUserId("") + "message_sale");
    }

    /**
     * 新订单 小红点
     */

    public boolean isShowNewOrderRedDot() {
        return (boolean) SPUtils.get(context, "new_order_red_dot", false, getUserId("") + "message_sale");
    }

    /**
     * 保存用户等级权益url
     */
    public void putUserMemberTypeUrl(String url) {
        SPUtils.put(context, "memberGradeName", url, getUserId("") + "message_sale");
    }

    public String getUserMemberTypeUrl() {
        return (String) SPUtils.get(context, "memberGradeName", "", getUserId("") + "message_sale");
    }

    /**
     * 申请会员 小红点
     */
    public void putFirstMemberRedDot() {
        // Always writes false, so once this is called the red dot stays off until loginOut clears
        // the per-user file.
        SPUtils.put(context, "member_red_dot", false, getUserId("") + "message_sale");
    }

    public boolean getFirstMemberRedDot() {
        // Defaults to true, so the red dot shows until putFirstMemberRedDot has been called for
        // this user.
        return (boolean) SPUtils.get(context, "member_red_dot", true, getUserId("") + "message_sale");
    }

    public void putCenterMobile(String phone) {
        SPUtils.put(context, "centerMobile", phone, "message_sale");
    }

    public String getCenterMobile() {
        return (String) SPUtils.get(context, "centerMobile", "", "message_sale");
    }

    public void putHomeProvince(String province) {
        // Uses the same "province" key as putLocationProvince but writes to the per-user
        // "COMMON_MSG" file, so the two values are separate.
        SPUtils.put(context, "province", province, getUserId("") + "COMMON_MSG");
    }

    public String getHomeProvince() {
        return (String) SPUtils.get(context, "province", "", getUserId("") + "COMMON_MSG");
    }

    public void putContractUser(int contractUser) {
        SPUtils.put(context, "CONTRACT_USER_STATE", contractUser, getUserId("") + "message_sale");
    }

    public boolean isContractUser() {
        // True only when the stored int is 1. The default is 0, so a user with nothing stored is
        // not a contract user.
        return  (int) SPUtils.get(context, "CONTRACT_USER_STATE", 0, getUserId("") + "message_sale") == 1;
    }


    //缓存选择的城市编码
    public void putSelectCityCode(Object code) {
        SPUtils.put(context, "CITY_ID", code, getUserId("") + "COMMON_MSG");
    }

    public String getSelectCityCode() {
        return  (String) SPUtils.get(context, "CITY_ID","", getUserId("") + "COMMON_MSG");
    }

    public void putLocationCityCode(String code) {
        SPUtils.put(context, "LOCATION_CITY_CODE", code, getUserId("") + "COMMON_MSG");
    }

    public String getLocationCityCode() {
        return  (String) SPUtils.get(context, "LOCATION_CITY_CODE","", getUserId("") + "COMMON_MSG");
    }


    //缓存上次选择的省份的位置

    public void putLastProvincePosition(int lastProvincePosition) {
        SPUtils.put(context, "LAST_PROVINCE_POSITION", lastProvincePosition, getUserId("") + "COMMON_MSG");
    }

    public int getLastProvincePosition() {
        return  (int) SPUtils.get(context, "LAST_PROVINCE_POSITION",0, getUserId("") + "COMMON_MSG");
    }

    /**
     * 是否需要删除历史文件
     */
    public void putNeedDeleteFile(boolean need) {
        SPUtils.put(context, "NEED_DELETE_FILE", need, getUserId("") + "COMMON_MSG");
    }

    public boolean isNeedDeleteFile() {
        // Defaults to true, so the answer is yes until putNeedDeleteFile(false) is stored for this
        // user.
        return  (boolean) SPUtils.get(context, "NEED_DELETE_FILE",true, getUserId("") + "COMMON_MSG");
    }

    //---------------------------------------------------常用方法---------------------------------------

    /**
     * 保存list
     *
     * @param key   SP存储key
     * @param datas list数据
     */
    private <T> void setList(String key, List<T> datas) {
        // Null or empty lists are not written, so whatever was stored under the key before stays
        // in place.
        if (datas != null && datas.size() != 0) {
            String json = GsonUtil.toJson(datas);
            SPUtils.put(context, key, json, getUserId("") + "COMMON_MSG");
        }
    }

    /**
     * 获取list
     *
     * @param key SP存储key
     * @return list数据
     */
    private <T> List<T> getList(String key) {
        List<T> list = new ArrayList<>();
        // Passes null as the default so that "nothing stored" can be told apart from a stored
        // string.
        String json = (String) SPUtils.get(context, key, null, getUserId("") + "COMMON_MSG");
        if (json == null) {
            return list;
        } else {
            // Parses the stored JSON through a TypeToken built from List<T>.
            return new Gson().fromJson(json, new TypeToken<List<T>>() {
            }.getType());
        }
    }
}

/*
 * Encrypts outgoing objects and decrypts incoming payloads with the 3DES key that SpManager
 * supplies, which may be the key derived from the device. To encrypt, it turns an object into JSON
 * with GsonUtil, encrypts it, and puts the result in a one-entry map under "encryptData". To
 * decrypt, it turns a string back into JSON and then parses it into a payment-info class or any
 * class the caller names.
 */
package com.oblanor.salesman.utils;

import android.util.Log;

import com.oblanor.salesman.info.AliPaySignInfo;
import com.oblanor.salesman.network.crypto.TripleDesCrypto;
import com.oblanor.salesman.respbean.BankPayCodeBean;

import java.util.HashMap;
import java.util.Map;

public class YcDes3Utils {
    public static Map<String, String> getEncryptData(Object o, SpManager spManager) {
        // An empty default makes SpManager fall back to the device-derived key when none has been
        // saved.
        String key = spManager.getSecretKey("");
        String json = GsonUtil.toJson(o);

        Log.e("getEncryptData", "getEncryptData");

        // If encryption throws, encryptData stays null, and the map still gets the "encryptData"
        // key with a null value.
        String encryptData = null;
        try {
            encryptData = TripleDesCrypto.encrypt(key, json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("encryptData", encryptData);

        return paramsMap;
    }

    public static AliPaySignInfo disposeALiPay(String encrypedData, SpManager sp) {
        String key = sp.getSecretKey("");

        // If decryption throws, json stays "" and that empty string is what GsonUtil is given to
        // parse.
        String json = "";

        try {
            json = TripleDesCrypto.decrypt(key, encrypedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return GsonUtil.fromJson(json, AliPaySignInfo.class);
    }

    public static BankPayCodeBean disposeBankPay(String encryptedData, SpManager sp) {
        String key = sp.getSecretKey("");

        String json = "";

        try {
            json = TripleDesCrypto.decrypt(key, encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return GsonUtil.fromJson(json, BankPayCodeBean.class);
    }

    public static <T> T getModel(String encryptedData, SpManager sp, Class<T> cla) {
        String key = sp.getSecretKey("");

        String json = "";

        // Same flow as the two payment methods, with the target type given by cla.
        try {
            json = TripleDesCrypto.decrypt(key, encryptedData);
            Log.d("secrety","getModel");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return GsonUtil.fromJson(json, cla);
    }
}

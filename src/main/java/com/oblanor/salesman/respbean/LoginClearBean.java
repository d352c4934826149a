/*
 * Parsed login result with the account's mobile, city and status flags, plus a nested TokenBean
 * holding the tokens and session id. The flags are ints except isVip, which is a String, so checks
 * on it must compare text.
 */
package com.oblanor.salesman.respbean;

/**
 * Decrypted login result.
 */
public class LoginClearBean {
    private String mobile;
    private TokenBean token;
    private int nameIdVerified;
    private String isVip;
    private int isVipFrozen;
    private int isVipOpenSuccess;
    private int isContractedUser;
    private String city;
    private int isNeedOpenVip;

    public String getMobile() {
        return mobile;
    }

    public TokenBean getToken() {
        return token;
    }

    public int getNameIdVerified() {
        return nameIdVerified;
    }

    public String getIsVip() {
        return isVip;
    }

    public int getIsVipFrozen() {
        return isVipFrozen;
    }

    public int getIsVipOpenSuccess() {
        return isVipOpenSuccess;
    }

    public int getIsContractedUser() {
        return isContractedUser;
    }

    public String getCity() {
        return city;
    }

    public int getIsNeedOpenVip() {
        return isNeedOpenVip;
    }

    /**
     * Holds four strings with getters only. Any field absent from the reply stays null.
     */
    public static class TokenBean {
        private String userId;
        private String accessToken;
        private String refreshToken;
        private String sessionId;

        public String getUserId() {
            return userId;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getSessionId() {
            return sessionId;
        }
    }
}

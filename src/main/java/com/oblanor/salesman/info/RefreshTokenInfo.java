package com.oblanor.salesman.info;

/**
 * Decrypted result of the token refresh.
 */
public class RefreshTokenInfo {
    /**
     * Both stay null when the response lacks them.
     */
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}

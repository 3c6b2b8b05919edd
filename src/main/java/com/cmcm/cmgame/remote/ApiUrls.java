/*
 * Login endpoint URLs, each formed once at interface initialization by appending a path to
 * AppHelper.getBaseUrl().
 */
package com.cmcm.cmgame.remote;

import com.cmcm.cmgame.utils.AppHelper;

public interface ApiUrls {
    String touristLoginUrl = AppHelper.getBaseUrl() + "/xyx_sdk/user/tourist_login";
    String refreshTokenUrl = AppHelper.getBaseUrl() + "/xyx_sdk/user/refresh_token";
    String authLoginUrl = AppHelper.getBaseUrl() + "/xyx_sdk/user/auth_login";
}

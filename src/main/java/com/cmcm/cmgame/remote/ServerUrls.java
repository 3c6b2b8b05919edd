/*
 * Returns a fixed token endpoint URL that depends on neither the base URL nor the test
 * environment.
 */
package com.cmcm.cmgame.remote;

public class ServerUrls {
    public static String getTokenUrl() {
        return "https://gamepay.example/v1/thirdgame/getToken";
    }
}

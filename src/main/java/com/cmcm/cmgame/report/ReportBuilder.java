package com.cmcm.cmgame.report;

/**
 * Reports an ad event of the SDK's ad places (action 1 show, 2 click, 21 load error).
 */
public class ReportBuilder {
    public void report(String gameId, String adId, String adTitle, byte action, String adScene,
            String scene, String adStyle, String adPlatform) {
        // No argument is checked. A null value is written as "null" in the row.
        ReportLogger.write("cmgamesdk_ad", "gameid", gameId, "ad_id", adId, "ad_title", adTitle,
                "action", action, "ad_scene", adScene, "scene", scene, "ad_style", adStyle,
                "ad_platform", adPlatform);
    }
}

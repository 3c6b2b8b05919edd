/*
 * Fixed lookup from remote player script URLs to the local file names used for them, keeping the
 * two paths for each script apart.
 */
package com.cmcm.cmgame.utils;

import java.util.HashMap;

final class FirstPacketFileNames extends HashMap<String, String> {
    FirstPacketFileNames() {
        this.put("https://cdn.game.example/playsdk/loader.js", "loader.js");
        this.put("https://cdn.game.example/playsdk2/loader.js", "loader2.js");
        this.put("https://cdn.game.example/playsdk/core/play.2e834.js", "cmplay.2e834.js");
        this.put("https://cdn.game.example/playsdk2/core/play.2e834.js", "cmplay.2e834_2.js");
    }
}

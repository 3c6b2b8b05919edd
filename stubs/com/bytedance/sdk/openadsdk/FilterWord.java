// Stand-in for the ad SDK: a plain ad network on this machine (see TTAdSdk), no outside calls.
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

/** A reason a player may give for disliking an ad, with finer reasons below it. */
public class FilterWord {
    private final String name;
    private final List<FilterWord> options = new ArrayList<>();

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addOption(FilterWord option) {
        options.add(option);
    }

    public boolean hasSecondOptions() {
        return !options.isEmpty();
    }

    public List<FilterWord> getOptions() {
        return options;
    }
}

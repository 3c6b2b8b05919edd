// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.libplugin.tt;

import android.view.View;

import com.cm.plugincluster.ad.data.vast.IAdVastModel;

public interface ITTFeedAdBean {
    String getAdTitle();

    String getAdCoverImageUrl();

    String getAdIconUrl();

    String getAdDesc();

    boolean isExpired();

    int getDefaultAdShowType();

    int getAdBehaviorType();

    String getRptPkgName();

    String getRptAdDes();

    int getRptResType();

    int getRptSugType();

    String getRptRf();

    IAdVastModel getVastModel();

    int getAdResouceType();

    int getResType();

    void onAdShow(View adContainerView, OnTTAdInteractionListener listener);
}

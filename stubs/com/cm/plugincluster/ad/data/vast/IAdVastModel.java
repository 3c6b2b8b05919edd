// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.ad.data.vast;

import android.content.Context;

import com.cm.plugincluster.ad.IAd;

public interface IAdVastModel {
    String getId();

    String getAdTitle();

    String getDescription();

    String getButtonTxt();

    boolean isUsed();

    void setIsUsed(boolean isUsed);

    int getCurrentPos();

    void setCurrentPos(int currentPos);

    int getDuration();

    void setDuration(int duration);

    boolean isFinish();

    void setIsFinish(boolean isFinish);

    boolean isMute();

    void setIsMute(boolean isMute);

    String getEndCardUrl();

    String getPreRollCardUrl();

    String getClickThrough();

    String getIconUrl();

    boolean isWapperType();

    IAd getAd();

    String getVastAdTagUrl();

    int getWapperFrequency();

    void setAd(IAd ad);

    boolean hasMediaFile();

    String getVastTag();

    void setVastTag(String vastTag);

    String getVideolUrl(Context context);

    boolean isIconParsing();

    boolean isLinearParsing();

    boolean isCompanionParsing();

    boolean isNonLinearParsing();

    boolean isXmlFromCache();

    boolean isMediaFileFromCache();

    boolean isReplay();

    void setIsReplay(boolean isReplay);

    Object cmdCommon(Object... params);
}

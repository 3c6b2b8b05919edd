/*
 * Adapts a TTNativeAd from the openadsdk library to the ITTFeedAdBean interface: getters turn a
 * missing ad, title, description or image into an empty string, and SDK image modes and
 * interaction types become the caller's show, behaviour and resource codes. Report getters return
 * fixed values that do not depend on the ad. onAdShow registers the container view with the SDK
 * and relays each SDK callback to the caller's listener, wrapping the callback's ad in a new
 * TTFeedAdBean. The video model is a placeholder whose only live method hands back the ad's own
 * view.
 */
package com.cm.plugin.lib.tt.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.alterel.pluginscommonlib.b;
import com.cm.plugin.lib.tt.AdEnabledChecker;
import com.cm.plugincluster.ad.IAd;
import com.cm.plugincluster.ad.data.vast.IAdVastModel;
import com.cm.plugincluster.libplugin.tt.ITTFeedAdBean;
import com.cm.plugincluster.libplugin.tt.OnTTAdInteractionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 头条广告
 */
public class TTFeedAdBean implements ITTFeedAdBean {
    private static final String TAG = "TT_AD";
    private static final String EMPTY = "";

    /**
     * Returned by getDefaultAdShowType and getAdBehaviorType for any mode or interaction type they
     * do not map, and when no ad is wrapped.
     */
    public static final int NOT_SUPPORT = -1314;

    /**
     * Matched against TTNativeAd.getImageMode(); any other mode is unsupported in
     * getDefaultAdShowType.
     */
    private static final int IMAGE_MODE_SMALL_PIC = 2;
    private static final int IMAGE_MODE_BIG_PIC = 3;
    private static final int IMAGE_MODE_GROUP_PIC = 4;
    private static final int IMAGE_MODE_VIDEO = 5;

    /**
     * Matched against TTNativeAd.getInteractionType() in getAdBehaviorType.
     */
    private static final int INTERACTION_TYPE_OPEN_BROWSER = 2;
    private static final int INTERACTION_TYPE_OPEN_INTERNAL = 3;
    private static final int INTERACTION_TYPE_DOWNLOAD = 4;
    private static final int INTERACTION_TYPE_PHONE = 5;

    private TTNativeAd mTTFeedAd;
    /**
     * Created once per bean, so getVastModel hands back the same instance on every call.
     */
    private TTFeedAdVideoBean mTTFeedAdVideoBean;

    public TTFeedAdBean(TTNativeAd ttFeedAd) {
        mTTFeedAd = ttFeedAd;
        mTTFeedAdVideoBean = new TTFeedAdVideoBean();
    }

    @Override
    public String getAdTitle() {
        // A null ad, or a null or empty title, gives "" rather than null.
        return (mTTFeedAd == null || TextUtils.isEmpty(mTTFeedAd.getTitle())) ? EMPTY : mTTFeedAd.getTitle();
    }

    @Override
    public String getAdCoverImageUrl() {
        String url = EMPTY;
        // Only the first image is used as the cover; a missing or empty list or an invalid first
        // image gives an empty string.
        if (mTTFeedAd != null && mTTFeedAd.getImageList() != null && mTTFeedAd.getImageList().size() > 0) {
            TTImage ttImage = mTTFeedAd.getImageList().get(0);
            if (isTTImageValid(ttImage)) {
                url = ttImage.getImageUrl();
            }
        }
        return url;
    }

    @Override
    public String getAdIconUrl() {
        String url = EMPTY;
        // isTTImageValid covers a null icon, so an ad without an icon gives "".
        if (mTTFeedAd != null && isTTImageValid(mTTFeedAd.getIcon())) {
            url = mTTFeedAd.getIcon().getImageUrl();
        }

        return url;
    }

    @Override
    public String getAdDesc() {
        return (mTTFeedAd == null || TextUtils.isEmpty(mTTFeedAd.getDescription())) ? EMPTY : mTTFeedAd.getDescription();
    }

    /**
     * @return 始终为 true
     */
    @Override
    public boolean isExpired() {
        return true;
    }

    /**
     * 广告显示模式
     *
     * 小图、大图、图集返回 0，视频返回 4，其余返回 NOT_SUPPORT
     */
    @Override
    public int getDefaultAdShowType() {
        // A null ad falls through to NOT_SUPPORT without logging; only an unknown mode is logged.
        if (mTTFeedAd != null) {
            int imageMode = mTTFeedAd.getImageMode();
            switch (imageMode) {
                case IMAGE_MODE_SMALL_PIC:
                case IMAGE_MODE_BIG_PIC:
                case IMAGE_MODE_GROUP_PIC:
                    return 0;

                case IMAGE_MODE_VIDEO:
                    return 4;

                default:
                    b.b(TAG, "TTFeedAdBean [getDefaultAdShowType] not support UNKNOWN");
                    return NOT_SUPPORT;
            }
        }
        return NOT_SUPPORT;
    }

    /**
     * 广告交互类型
     */
    @Override
    public int getAdBehaviorType() {
        // Starts as NOT_SUPPORT, so only the internal-open case and the enabled download case
        // change it. For example, interaction type 3 gives 2, and type 2 stays NOT_SUPPORT.
        int result = NOT_SUPPORT;
        if (mTTFeedAd != null) {
            int interactionType = mTTFeedAd.getInteractionType();
            switch (interactionType) {
                case INTERACTION_TYPE_OPEN_BROWSER:
                    b.b(TAG, "TTFeedAdBean [getAdBehaviorType] is INTERACTION_TYPE_OPEN_BROWSER, not support ");
                    break;
                case INTERACTION_TYPE_OPEN_INTERNAL:
                    result = 2;
                    break;
                case INTERACTION_TYPE_DOWNLOAD:
                    // Download ads are reported as type 1 only when AdEnabledChecker.isEnabled()
                    // returns true; otherwise they stay NOT_SUPPORT.
                    if (AdEnabledChecker.isEnabled()) {
                        result = 1;
                    } else {
                        b.b(TAG, "TTFeedAdBean [getAdBehaviorType] is INTERACTION_TYPE_DOWNLOAD, not support ");
                    }
                    break;
                case INTERACTION_TYPE_PHONE:
                    b.b(TAG, "TTFeedAdBean [getAdBehaviorType] is INTERACTION_TYPE_PHONE, not support ");
                    break;
                default:
                    b.b(TAG, "TTFeedAdBean [getAdBehaviorType] is UNKNOWN, not support ");
                    break;
            }
        }
        return result;

    }

    @Override
    public String getRptPkgName() {
        // The reporting getters below return constants; nothing here reads the wrapped ad.
        return "com.tt.ad";
    }

    @Override
    public String getRptAdDes() {
        return EMPTY;
    }

    @Override
    public int getRptResType() {
        return 8009;
    }

    @Override
    public int getRptSugType() {
        return -1;
    }

    @Override
    public String getRptRf() {
        return EMPTY;
    }

    @Override
    public IAdVastModel getVastModel() {
        // Every field of this model is empty, zero or false; only its cmdCommon returns something
        // from the ad.
        return mTTFeedAdVideoBean;
    }

    @Override
    public int getAdResouceType() {
        // Video mode maps to 4 and every other mode, including ones getDefaultAdShowType rejects,
        // maps to 1; mTTFeedAd must be non-null here.
        return mTTFeedAd.getImageMode() == IMAGE_MODE_VIDEO ? 4 : 1;
    }

    @Override
    public int getResType() {
        return 0;
    }

    @Override
    public void onAdShow(View adContainerView, OnTTAdInteractionListener listener) {

        // A null or non-ViewGroup container is ignored, so no SDK callbacks are ever delivered for
        // it.
        if (adContainerView != null && adContainerView instanceof ViewGroup) {
            List<View> clickViews = new ArrayList<>(1);
            clickViews.add(adContainerView);
            List<View> creativeViews = new ArrayList<>(1);
            creativeViews.add(adContainerView);
            // The container alone serves as both the click view and the creative view, so a tap
            // anywhere on it can fire either callback.
            mTTFeedAd.registerViewForInteraction((ViewGroup) adContainerView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    if (listener != null) {
                        // Each callback wraps the ad the SDK passes in, not this bean's ad; a null
                        // SDK ad reaches the listener as null.
                        ITTFeedAdBean ttAdBean = ttNativeAd == null ? null : new TTFeedAdBean(ttNativeAd);
                        listener.onAdClicked(view, ttAdBean);
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    if (listener != null) {
                        ITTFeedAdBean ttAdBean = ttNativeAd == null ? null : new TTFeedAdBean(ttNativeAd);
                        listener.onAdCreativeClick(view, ttAdBean);
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    if (listener != null) {
                        ITTFeedAdBean ttAdBean = ttNativeAd == null ? null : new TTFeedAdBean(ttNativeAd);
                        listener.onAdShow(ttAdBean);
                    }
                }
            });
        }

    }

    /**
     * Shared by the cover and icon getters so that a null image and an invalid image are treated
     * alike.
     */
    private boolean isTTImageValid(TTImage image) {
        return image != null && image.isValid();
    }

    /**
     * Placeholder VAST model; as an inner class it reads the outer mTTFeedAd in cmdCommon.
     */
    class TTFeedAdVideoBean implements IAdVastModel {

        @Override
        public String getId() {
            return null;
        }

        @Override
        public String getAdTitle() {
            return null;
        }

        @Override
        public String getDescription() {
            return null;
        }

        @Override
        public String getButtonTxt() {
            return null;
        }

        @Override
        public boolean isUsed() {
            return false;
        }

        @Override
        public void setIsUsed(boolean isUsed) {

        }

        @Override
        public int getCurrentPos() {
            return 0;
        }

        @Override
        public void setCurrentPos(int currentPos) {

        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public void setDuration(int duration) {

        }

        @Override
        public boolean isFinish() {
            return false;
        }

        @Override
        public void setIsFinish(boolean isFinish) {

        }

        @Override
        public boolean isMute() {
            return false;
        }

        @Override
        public void setIsMute(boolean isMute) {

        }

        @Override
        public String getEndCardUrl() {
            return null;
        }

        @Override
        public String getPreRollCardUrl() {
            return null;
        }

        @Override
        public String getClickThrough() {
            return null;
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        @Override
        public boolean isWapperType() {
            return false;
        }

        @Override
        public IAd getAd() {
            return null;
        }

        @Override
        public String getVastAdTagUrl() {
            return null;
        }

        @Override
        public int getWapperFrequency() {
            return 0;
        }

        @Override
        public void setAd(IAd ad) {

        }

        @Override
        public boolean hasMediaFile() {
            return false;
        }

        @Override
        public String getVastTag() {
            return null;
        }

        @Override
        public void setVastTag(String vastTag) {

        }

        @Override
        public String getVideolUrl(Context context) {
            return null;
        }

        @Override
        public boolean isIconParsing() {
            return false;
        }

        @Override
        public boolean isLinearParsing() {
            return false;
        }

        @Override
        public boolean isCompanionParsing() {
            return false;
        }

        @Override
        public boolean isNonLinearParsing() {
            return false;
        }

        @Override
        public boolean isXmlFromCache() {
            return false;
        }

        @Override
        public boolean isMediaFileFromCache() {
            return false;
        }

        @Override
        public boolean isReplay() {
            return false;
        }

        @Override
        public void setIsReplay(boolean isReplay) {

        }

        @Override
        public Object cmdCommon(Object... params) {
            // Ignores params and returns the wrapped ad's own view.
            return mTTFeedAd.getAdView();
        }
    }
}

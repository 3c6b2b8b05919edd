// Stand-in for the ad SDK: a plain ad network on this machine (see TTAdSdk), no outside calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** Runs shown once view is attached to a window (at once if it already is). */
    static void whenShown(final View view, final Runnable shown) {
        if (view.isAttachedToWindow()) {
            MAIN.post(shown);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    static void post(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    /** One answer of the network: an error, or ads (made from the slot unless a run chose them). */
    private abstract class Answer implements Runnable {
        final AdSlot slot;
        int errorCode;
        String errorMessage;
        List<?> chosen;

        Answer(AdSlot slot) {
            this.slot = slot;
            synchronized (TTAdSdk.class) {
                errorCode = TTAdSdk.nextErrorCode;
                errorMessage = TTAdSdk.nextErrorMessage;
                chosen = TTAdSdk.nextAds;
                TTAdSdk.nextErrorCode = 0;
                TTAdSdk.nextAds = null;
                TTAdSdk.lastSlot = slot;
            }
            if (errorCode == 0 && TextUtils.isEmpty(slot.codeId)) {
                errorCode = 40006;
                errorMessage = "code id is empty";
            }
        }

        @SuppressWarnings("unchecked")
        <T> List<T> ads(int defaultCount) {
            if (chosen != null) {
                return (List<T>) chosen;
            }
            List<T> made = new ArrayList<>();
            for (int i = 0; i < Math.max(defaultCount, 1); i++) {
                made.add((T) make(i));
            }
            return made;
        }

        abstract Object make(int index);

        abstract void error(int code, String message);

        abstract void answer();

        @Override
        public void run() {
            if (errorCode != 0) {
                error(errorCode, errorMessage);
            } else {
                answer();
            }
        }

        void send() {
            MAIN.postDelayed(this, TTAdSdk.latencyMs);
        }
    }

    public void loadFeedAd(AdSlot slot, final FeedAdListener listener) {
        new Answer(slot) {
            Object make(int i) {
                return TTFeedAd.fromSlot(context, slot, i);
            }

            void error(int code, String message) {
                listener.onError(code, message);
            }

            void answer() {
                listener.onFeedAdLoad(this.<TTFeedAd>ads(slot.adCount));
            }
        }.send();
    }

    public void loadNativeExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        new Answer(slot) {
            Object make(int i) {
                return new TTNativeExpressAd(context, TTFeedAd.fromSlot(context, slot, i), slot);
            }

            void error(int code, String message) {
                listener.onError(code, message);
            }

            void answer() {
                listener.onNativeExpressAdLoad(this.<TTNativeExpressAd>ads(slot.adCount));
            }
        }.send();
    }

    /** Times out when the network answers later than timeoutMs. */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeoutMs) {
        // Here the timeout is settled up front from the set latency and no load starts; the SDK
        // starts the load and calls onTimeout only if no answer arrives within timeoutMs.
        if (TTAdSdk.latencyMs > timeoutMs) {
            MAIN.postDelayed(listener::onTimeout, timeoutMs);
            return;
        }
        new Answer(slot) {
            Object make(int i) {
                return new TTSplashAd(context, slot.codeId);
            }

            void error(int code, String message) {
                listener.onError(code, message);
            }

            void answer() {
                listener.onSplashAdLoad(this.<TTSplashAd>ads(1).get(0));
            }
        }.send();
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        new Answer(slot) {
            Object make(int i) {
                return new TTRewardVideoAd(slot, true);
            }

            void error(int code, String message) {
                listener.onError(code, message);
            }

            void answer() {
                TTRewardVideoAd ad = this.<TTRewardVideoAd>ads(1).get(0);
                listener.onRewardVideoAdLoad(ad);
                // Cached is reported at once after the load, while the SDK reports it only when
                // the video has been downloaded.
                if (ad != null) {
                    listener.onRewardVideoCached();
                }
            }
        }.send();
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        new Answer(slot) {
            Object make(int i) {
                return new TTFullScreenVideoAd(slot, true);
            }

            void error(int code, String message) {
                listener.onError(code, message);
            }

            void answer() {
                TTFullScreenVideoAd ad = this.<TTFullScreenVideoAd>ads(1).get(0);
                listener.onFullScreenVideoAdLoad(ad);
                // As with reward videos, cached follows the load at once rather than after a
                // download.
                if (ad != null) {
                    listener.onFullScreenVideoCached();
                }
            }
        }.send();
    }
}

/*
 * Builds and runs the game quit confirmation dialog. The constructor copies the style mode, the
 * data list to show, the source tag and the ad code id. onCreate inflates the layout, fills in
 * recommendations, the exit tip and a game-end feed ad, then binds the three buttons. Every button
 * ends in dismiss, which also releases the feed ad. Outcomes reach QuitListener as quit, cancel
 * (from the cancel and close buttons) or a game start from the recommendation views.
 */
package com.cmcm.cmgame.quit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.cmgame.GameListAdView;
import com.cmcm.cmgame.FeedListAdView;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.feedad.GameEndFeedAdManager;
import com.cmcm.cmgame.report.ReportEvent;
import com.cmcm.cmgame.utils.AppHelper;
import com.cmcm.cmgame.utils.DeviceUtils;
import com.cmcm.cmgame.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏退出弹框
 */
public class QuitDialog extends Dialog implements View.OnClickListener {

    private TextView cancelButton;
    private TextView quitButton;
    private ImageView closeButton;
    private ViewGroup recommendLayout;
    private View divider;
    private LinearLayout buttonLayout;
    private TextView exitTip;
    private TextView recommendTip;

    /**
     * Recommendation style: 1 uses GameListAdView and 2 uses FeedListAdView, and any other
     * constructor value leaves it at 1. The start listeners read it for reporting.
     */
    int mode = 1;
    /**
     * The dialog's own copy of the caller's list; null or empty input leaves it empty.
     */
    private List<String> showData = new ArrayList<>();
    QuitListener listener = null;
    private String sourceTag = "";
    private String adCodeId = "";
    private ViewGroup adContainer;

    /**
     * Reached only through the public constructor, which always passes the platform dialog theme.
     */
    private QuitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public QuitDialog(Context context, int mode, List<String> showData, String sourceTag, String adCodeId, QuitListener listener) {
        this(context, android.R.style.Theme_Dialog);
        if (mode == 1 || mode == 2) {
            this.mode = mode;
        }
        if (showData != null && !showData.isEmpty()) {
            this.showData.addAll(showData);
        }
        this.listener = listener;
        this.sourceTag = sourceTag;
        this.adCodeId = adCodeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.cmgame_sdk_dialog_game_quit);

        // Views must be found before bindClicks attaches listeners to them.
        initViews();

        bindClicks();
    }

    private void initViews() {
        cancelButton = findViewById(R.id.cmgame_sdk_tv_cancel_btn);
        quitButton = findViewById(R.id.cmgame_sdk_tv_quit_btn);
        closeButton = findViewById(R.id.cmgame_sdk_iv_close_btn);
        recommendLayout = findViewById(R.id.cmgame_sdk_game_recommend_layout);
        exitTip = findViewById(R.id.cmgame_sdk_tv_tv_exit_tip);
        recommendTip = findViewById(R.id.cmgame_sdk_tv_tv_recommend_tip);
        divider = findViewById(R.id.cmgame_sdk_line);
        buttonLayout = findViewById(R.id.cmgame_sdk_buttonlayout);

        // Runs after the views are found, since it adds to recommendLayout or hides it and changes
        // buttonLayout's margins.
        setupRecommend();
        // 设置界面
        String strExitTip = AppHelper.getExitTip();
        // The tip is hidden when empty or longer than 60 characters; otherwise it is rendered as
        // HTML. A 61-character tip, for example, is hidden.
        if (strExitTip.isEmpty() || strExitTip.length() > 60) {
            exitTip.setVisibility(View.GONE);
        } else {
            exitTip.setVisibility(View.VISIBLE);
            exitTip.setText(Html.fromHtml(strExitTip));
        }
        recommendTip.setText(Html.fromHtml(getContext().getResources().getString(R.string.cmgame_sdk_label_game_recommend)));
        // Both buttons get these selector backgrounds and fixed colors in either mode.
        cancelButton.setBackgroundDrawable(
            ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.cmgame_sdk_bg_quit_cancel_2_selector, null));
        quitButton.setBackgroundDrawable(
            ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.cmgame_sdk_bg_quit_confirm_2_selector, null));
        cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_yellow));
        quitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_red));

        // Asks the shared game-end feed ad manager to show an ad in this container for the source
        // tag and ad code id; dismiss releases it.
        adContainer = findViewById(R.id.cmgame_sdk_ad_container);
        GameEndFeedAdManager.getInstance().showAd(adContainer, sourceTag, adCodeId);
    }

    private void bindClicks() {
        cancelButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * With recommendations enabled, adds the view chosen by mode and routes its game starts back
     * to this dialog. With them disabled, it hides the recommendation section and sets button
     * margins of 90 dp on each side, 210 dp on top and 160 dp below.
     */
    private void setupRecommend() {
        if (AppHelper.isRecommendEnabled()) {
            ViewGroup customRecommend = null;
            switch (mode) {
                case 1:
                    GameListAdView gameListAdView = new GameListAdView(getContext());
                    customRecommend = gameListAdView;
                    gameListAdView.setShowData(showData);
                    gameListAdView.setGameStartListener(new QuitStartListener(this));
                    break;
                case 2:
                    FeedListAdView feedListAdView = new FeedListAdView(getContext());
                    customRecommend = feedListAdView;
                    feedListAdView.setShowData(showData);
                    feedListAdView.setGameStartListener(new QuitStartListenerSecond(this));
                    break;
                // The constructor only sets mode to 1 or 2; any other value would add nothing.
                default:
                    break;
            }
            if (customRecommend != null) {
                recommendLayout.addView(customRecommend);
            }
        } else {
            divider.setVisibility(View.GONE);
            recommendTip.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
            // The cast requires buttonLayout's parameters to be LinearLayout parameters. Margins
            // are set on the existing params object.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
            linearParams.setMargins(DeviceUtils.dp2px(getContext(), 90f),
                DeviceUtils.dp2px(getContext(), 210f),
                DeviceUtils.dp2px(getContext(), 90f),
                DeviceUtils.dp2px(getContext(), 160f));
        }
    }

    /**
     * Each show sizes the window and then reports event 1 with the mode and source tag.
     */
    @Override
    public void show() {
        super.show();
        updateWindowSize();
        new ReportEvent().report((byte) 1, (byte) mode, sourceTag);
    }

    /**
     * Makes the dialog 83% of the screen width and as tall as its content. A 1080 px wide screen,
     * for example, gives (int)(1080 * 0.83) = 896 px.
     */
    private void updateWindowSize() {
        final Window window = getWindow();
        if (window != null) {
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.83);
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    /**
     * Quit reports event 3 and calls onQuit, and cancel reports event 4 and calls onCancel. The
     * close button calls onCancel without a report. The listener runs before dismiss, and any
     * click, even an unmatched id, dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cmgame_sdk_tv_quit_btn) {
            new ReportEvent().report((byte) 3, (byte) mode, sourceTag);
            if (listener != null) {
                listener.onQuit();
            }
        } else if (v.getId() == R.id.cmgame_sdk_tv_cancel_btn) {
            new ReportEvent().report((byte) 4, (byte) mode, sourceTag);
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v.getId() == R.id.cmgame_sdk_iv_close_btn) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        dismiss();
    }

    /**
     * Releases the game-end feed ad before closing, so every exit through dismiss removes the ad
     * view, including recommended game starts.
     */
    @Override
    public void dismiss() {
        GameEndFeedAdManager.getInstance().dismissAd();
        super.dismiss();
    }

    /**
     * Callbacks to the host: onQuit for the quit button, onCancel for cancel or close, and
     * onGameStart with the id of a recommended game the player started.
     */
    public interface QuitListener {

        void onQuit();

        void onGameStart(String gameId);

        void onCancel();
    }
}

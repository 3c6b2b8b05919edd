/*
 * Hosts the SDK's game list screen. onCreate inflates the layout, reads the launch source from the
 * intent, notifies any close listener and initializes the SDK, then makes the window transparent
 * and tints the top inset. On API 21 and above it registers itself for game clicks and SDK events;
 * below that it shows a toast and finishes. Each game click is reported together with the stored
 * launch source.
 */
package com.alterel.cmgame.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alterel.cmgame.GameSdkManager;
import com.alterel.cmgame.R;
import com.alterel.cmgame.report.GameBoxReport;
import com.alterel.hpsharelib.base.activity.GATrackedBaseFragmentActivity;
import com.alterel.pluginscommonlib.StatusBarUtil;
import com.alterel.pluginscommonlib.ToastUtil;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.GameSdk;
import com.cmcm.cmgame.EventCallback;
import com.cmcm.cmgame.GameClickCallback;
import com.cmcm.cmgame.ValueEventCallback;

public class CMFanGameBoxActivity extends GATrackedBaseFragmentActivity implements GameClickCallback, ValueEventCallback, EventCallback {
    /**
     * Launch source attached to each click report; it stays 3 when the intent is null or has no
     * gamebox_open_from extra.
     */
    private int openFrom = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cmgame_game_box);
        // readIntent may call finish, but onCreate carries on and still initializes the SDK.
        readIntent();
        initSdk();

        Window window = getWindow();
        // A transparent colour clears the window background behind the game box.
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(drawable);
        applyTopInset(R.color.cmgame_backgroud);

        // GameView and the SDK callbacks are used only from Lollipop on; older devices never
        // register this activity as a callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	GameView gameView = findViewById(R.id.cmgame_gamebox);
        	gameView.setClickCallback(this);
        	GameSdk.setAppCallbacks(this, this);
        } else {
            ToastUtil.show(CMFanGameBoxActivity.this,
            		getString(R.string.cmgame_not_support_low_version));
            finish();
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        try {
            // The result is discarded. Reading an extra makes the intent unpack its extras, so a
            // bundle that cannot be read throws here and the activity finishes before using it.
            intent.getStringExtra("SecurityCheck");
        } catch (Exception e) {
            finish();
            return;
        }

        if (intent.hasExtra("gamebox_open_from")) {
            openFrom = intent.getIntExtra("gamebox_open_from", 3);
        }
    }

    public void initSdk() {
        // The current close listener is notified first; init then returns early if the SDK is
        // already set up.
        GameSdkManager.close();
        GameSdkManager.init(this);
    }

    public void applyTopInset(int statusbarResId) {
        final View rootView = findViewById(R.id.cmgame_gamebox_rootview);
        StatusBarUtil.setStatusBarColor(this, (ViewGroup)rootView, statusbarResId);
    }
    
    @Override
    public void onGameClick(String gameId, String gameName) {
    	// Each click sends a report tagged with the launch source and the game id.
    	GameBoxReport.report(openFrom, gameId);
    }

	/**
	 * Value events from the SDK are accepted but not acted on.
	 */
	@Override
	public void onEvent(String eventName, int value) {
	}

	/**
	 * Named events from the SDK are likewise ignored.
	 */
	@Override
	public void onEvent(String eventName) {
	}
}

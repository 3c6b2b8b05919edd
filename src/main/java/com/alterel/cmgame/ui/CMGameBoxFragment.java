package com.alterel.cmgame.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alterel.cmgame.GameSdkManager;
import com.alterel.cmgame.R;
import com.alterel.cmgame.report.GameBoxReport;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.GameClickCallback;

/**
 * The game box of CMFanGameBoxActivity, for a host screen to embed.
 */
public class CMGameBoxFragment extends Fragment implements GameClickCallback {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts the SDK from the fragment's activity on every view creation, before the layout is
        // inflated.
        GameSdkManager.init(getActivity());
        View root = inflater.inflate(R.layout.cmgame_game_box, container, false);
        ((GameView) root.findViewById(R.id.cmgame_gamebox)).setClickCallback(this);
        return root;
    }

    @Override
    public void onGameClick(String gameId, String gameName) {
        // Like the activity, the launch source comes from gamebox_open_from, 3 when not given.
        Bundle args = getArguments();
        // getArguments() is null when no arguments were set; that case, like a missing key, gives
        // 3.
        GameBoxReport.report(args != null ? args.getInt("gamebox_open_from", 3) : 3, gameId);
    }
}

/*
 * Handles a recommended game start in the first quit-dialog style. It reports event 2 with the
 * dialog mode and the game's name when the game is cached, then dismisses the dialog before
 * passing the game id to the dialog's listener.
 */
package com.cmcm.cmgame.quit;

import com.cmcm.cmgame.GameStartListener;
import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportEvent;

/**
 * 退出弹框第一种样式中推荐游戏的启动回调
 */
class QuitStartListener implements GameStartListener {

    final QuitDialog dialog;

    QuitStartListener(QuitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGameStart(String gameId) {
        GameInfo info = GameInfoCache.getGameInfo(gameId);
        if (info != null) {
            new ReportEvent().report((byte) 2, (byte) dialog.mode, info.getName());
        }
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onGameStart(gameId);
        }
    }
}

/*
 * Handles a game start from the second style's recommendation view. It reports event 2 with the
 * mode and the cached game's name if found, dismisses the dialog, then forwards the game id to the
 * dialog's quit listener.
 */
package com.cmcm.cmgame.quit;

import com.cmcm.cmgame.GameStartListener;
import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportEvent;

/**
 * 退出弹框第二种样式中推荐游戏的启动回调
 **/
class QuitStartListenerSecond implements GameStartListener {

    final QuitDialog dialog;

    QuitStartListenerSecond(QuitDialog dialog) {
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

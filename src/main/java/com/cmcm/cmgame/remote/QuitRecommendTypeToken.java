/*
 * Gson TypeToken subclass that captures List of QuitRecommendItemBean as a runtime Type for
 * QuitRecommendTask.
 */
package com.cmcm.cmgame.remote;

import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class QuitRecommendTypeToken extends TypeToken<List<CmQuitRecommendInfo.QuitRecommendItemBean>> {

    final QuitRecommendTask outerTask;

    QuitRecommendTypeToken(QuitRecommendTask outerTask) {
        super();
        this.outerTask = outerTask;
    }
}

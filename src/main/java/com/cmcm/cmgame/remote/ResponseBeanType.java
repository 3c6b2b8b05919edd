/*
 * A Gson TypeToken that keeps the full generic type ResponseBean<Map<String, GameTokenBean>> at
 * runtime, so that JsonUtils can rebuild the nested map of token beans.
 */
package com.cmcm.cmgame.remote;

import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ResponseBeanType extends TypeToken<ResponseBean<Map<String, GameTokenBean>>> {
  final GameTokenRequestTask task;

  ResponseBeanType(GameTokenRequestTask task) {
    this.task = task;
  }
}

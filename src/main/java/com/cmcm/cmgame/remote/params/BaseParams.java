/*
 * Base for request parameter builders: subclasses fill the shared Gson JsonObject, and
 * toJsonString serializes it.
 */
package com.cmcm.cmgame.remote.params;

import com.google.gson.JsonObject;

public class BaseParams {
  protected JsonObject json;

  public BaseParams() {
    json = new JsonObject();
  }

  public String toJsonString() {
    return json.toString();
  }
}

/*
 * Process-wide holder, created on first use of the nested Instance class, that owns a SecureRandom
 * and one SessionKeys object. If key setup fails, the exception is kept in error instead of being
 * thrown.
 */
package com.do_.do_.do_.do_.keys;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

public final class KeysHolder {
  public GeneralSecurityException error = null;

  public static final class Instance {
    private static final KeysHolder instance = new KeysHolder();

    public static KeysHolder get() {
      return instance;
    }

  }

  public SecureRandom random = null;
  public SessionKeys sessionKeys = null;

  private KeysHolder() {
    this.random = new SecureRandom();
    try {
      sessionKeys = SessionKeys.create();
    } catch (GeneralSecurityException e) {
      error = e;
    }
  }

}

/*
 * Pairs an AES session key with its RSA-encrypted bytes, in the form SessionKeys.getKey returns
 * it.
 */
package com.do_.do_.do_.do_.keys;

import javax.crypto.SecretKey;

public final class WrappedKey {
  public SecretKey secretKey;
  public byte[] encryptedKey;

  WrappedKey(SecretKey secretKey, byte[] encryptedKey) {
    this.secretKey = secretKey;
    this.encryptedKey = encryptedKey;
  }
}

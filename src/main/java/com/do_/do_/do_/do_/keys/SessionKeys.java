package com.do_.do_.do_.do_.keys;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Holds one RSA public key and hands out AES-128 session keys, each paired with its RSA-wrapped
 * bytes.
 */
public final class SessionKeys {
  /**
   * The lock is static, so every instance shares it and so do the cached-key fields it guards.
   */
  private static final Object lock = new Object();
  private WrappedKey cachedKey;
  private PublicKey publicKey;
  private KeyGenerator keyGenerator;
  private int useCount;
  private long keyTimestamp;

  private SessionKeys() {
    try {
      SecureRandom random = new SecureRandom();
      X509EncodedKeySpec spec = publicKeySpec();
      publicKey = KeyFactory.getInstance("RSA").generatePublic(spec);
      keyGenerator = KeyGenerator.getInstance("AES");
      // Every session key generated here is 128 bits, so the wrapped payload is always the 16 raw
      // key bytes.
      keyGenerator.init(128, random);
      useCount = 0;
      keyTimestamp = 0L;
    } catch (Throwable t) {
      // Rethrows checked security exceptions unchanged while keeping the constructor free of a
      // throws clause.
      throw sneakyThrow(t);
    }
  }

  static SessionKeys create() throws GeneralSecurityException {
    return new SessionKeys();
  }

  public static int version() {
    return 1;
  }

  // Reuses the cached key for up to 1200 seconds or 1000 uses, then wraps a new AES key with RSA.
  public final WrappedKey getKey() {
    try {
      // Seconds since epoch; with keyTimestamp starting at 0 the first call always falls through
      // and generates a key.
      long now = System.currentTimeMillis() / 1000L;
      synchronized (lock) {
        if (now - keyTimestamp < 1200L && useCount < 1000) {
          useCount++;
          return cachedKey;
        }
      }
      // Key generation and RSA wrapping run outside the lock so other callers can keep taking the
      // cached key meanwhile.
      SecretKey key = keyGenerator.generateKey();
      Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPwithSHA-256andMGF1Padding");
      cipher.init(Cipher.ENCRYPT_MODE, publicKey);
      byte[] wrapped = cipher.doFinal(key.getEncoded());
      WrappedKey wrappedKey = new WrappedKey(key, wrapped);
      synchronized (lock) {
        // We might be racing with other threads, and "now" might be older than
        // keytimestamp. If that's the case, we want to assume the winning
        // thread put a fresher key into cachedkey. Otherwise, we save the key
        // we just generated.
        if (now - keyTimestamp >= 1200L
            || useCount >= 1000) {
          cachedKey = wrappedKey;
          keyTimestamp = now;
          useCount = 0;
        }
        // Counts this call whether it stored its own key or returned one another thread stored
        // first.
        useCount++;
        return cachedKey;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Decodes the hex-encoded X.509 RSA public key.
  private static X509EncodedKeySpec publicKeySpec() {
    // 162 bytes is 324 hex characters, the full length of the string below.
    byte[] publicKey = new byte[162];
    final String str =
      "30819f300d06092a864886f70d010101050003818d0030818902818100b646df" +
      "99e524554bcb6eb8ad331f94cd142a79546abae324cb52afe5551ad9db5ae41c" +
      "2ea1fd62a23c3ef137f581274fab30475b55a68142775f8b1d80bf4548e0d10d" +
      "9d866b7d0af7a52f75cafda3a22fcdafc99740915960dcec35e893f3c202b580" +
      "b1e8dd2e9b43395d2bf36a1a9b51d5506be8fa56ccbed79d3558d356cf020301" +
      "0001";
    for (int i = 0; i < 2 * publicKey.length; i += 2) {
      publicKey[i / 2] = (byte)
        ((Character.digit(str.charAt(i), 16) << 4)
         + Character.digit(str.charAt(i + 1), 16));
    }
    return new X509EncodedKeySpec(publicKey);
  }

  /**
   * The unchecked cast lets a checked exception leave without being declared; the return type only
   * lets callers write "throw".
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
      throws T {

    throw (T) t;
  }
}

/*
 * Encrypts request text and decrypts response text with AES in CBC mode. For each message,
 * encryptData draws a random 8-character dynamic key, appends it to the fixed key to form the AES
 * key, and prefixes the Base64 ciphertext with a version character and the dynamic key.
 * decryptData checks the version, strips the prefix and rebuilds the same AES key to decrypt.
 * Failures are printed; encryption then returns null and decryption returns the text undecrypted.
 */
package cn.mitano.dalrivan.aldes.net;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptData {
  private static final String ENCRYPT_TYPE = "AES/CBC/PKCS5Padding";
  private static final String SECRET_KEY_ALGORITHM = "AES";
  private static final String ENCRYPT_VERSION = "0";
  private static final String ENCRYPT_CHARSET = "UTF-8";
  private static final String ENCRYPT_KEY = "CHANGEME";
  private static final int DYNAMIC_ENCRYPT_LENGTH = 8;
  private static final String BASE_DYNAMIC_ENCRYPT = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
  private static final String IV = "fe42m00ratt792rb";
  /**
   * Index of the version character; the dynamic key starts right after it.
   */
  private static final int DECRYPT_KEY_POSITION = 0;
  /**
   * Carries the dynamic key from extractData to the decrypt step. decryptData is synchronized
   * because concurrent calls would share this one field.
   */
  private static String mDecryptKey;

  /**
   * Encrypt data and add version number and dynamic key to the data
   */
  public static byte[] encryptData(String data) {
    String dynamicKey = generateDynamicKey();
    byte[] result;
    try {
      // The AES key bytes are the fixed key followed by the dynamic key, so every message uses a
      // different key.
      byte[] encryptKey = getEncryptKey(dynamicKey);
      byte[] encrypt = encrypt(data, encryptKey);
      result = addVersionAndDynamicKey(dynamicKey, encrypt);
    } catch (Exception e) {
      e.printStackTrace();
      result = null;
    }
    return result;
  }

  /**
   * Decrypt data and remove version number and dynamic key
   */
  public static synchronized String decryptData(String data) {
    String result;

    try {
      if (checkVersionNumber(data)) {
        data = extractData(data);
        // The Base64 text is decoded back to raw ciphertext bytes before AES sees it.
        byte[] base64 = Base64.decode(data.getBytes(ENCRYPT_CHARSET), Base64.DEFAULT);
        result = decrypt(base64, getEncryptKey(mDecryptKey));
        mDecryptKey = null;
        return result;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Text that does not start with the version character comes back as received. An empty string
    // also comes back unchanged, through the catch, because charAt(0) throws on it.
    return data;
  }

  private static byte[] getEncryptKey(String dynamicKey) throws UnsupportedEncodingException {
    return (ENCRYPT_KEY + dynamicKey).getBytes(ENCRYPT_CHARSET);
  }

  private static String extractData(String encrypted) throws UnsupportedEncodingException {
    // With a one-character version and an 8-character key, "0ABCD1234xyz==" gives the key
    // "ABCD1234" from indices 1 to 8 and returns the data "xyz==" from index 9.
    mDecryptKey = encrypted.substring(DECRYPT_KEY_POSITION + ENCRYPT_VERSION.length(),
        DECRYPT_KEY_POSITION + ENCRYPT_VERSION.length() + DYNAMIC_ENCRYPT_LENGTH);

    return encrypted.substring(
        (DECRYPT_KEY_POSITION + ENCRYPT_VERSION.length()) + DYNAMIC_ENCRYPT_LENGTH,
        encrypted.length());
  }

  private static boolean checkVersionNumber(String encrypted) {
    return (encrypted.charAt(0) == ENCRYPT_VERSION.charAt(0));
  }

  /**
   * Generate random key
   */
  private static String generateDynamicKey() {
    StringBuilder key = new StringBuilder();
    SecureRandom randomGenerator = new SecureRandom();
    // The alphabet has 26 letters and 10 digits, so each of the 8 draws picks one of 36 symbols.
    int alphabetSize = BASE_DYNAMIC_ENCRYPT.length();

    for (int i = 0; i < DYNAMIC_ENCRYPT_LENGTH; i++) {
      int letter = randomGenerator.nextInt(alphabetSize);
      key.append(BASE_DYNAMIC_ENCRYPT.charAt(letter));
    }
    return key.toString();
  }

  private static byte[] addVersionAndDynamicKey(String dynamicKey, byte[] content) {
    // The version and key are ASCII characters, so the prefix is 9 bytes, and the ciphertext is
    // copied in from index 9.
    byte[] versionKey = (ENCRYPT_VERSION + dynamicKey).getBytes();
    byte[] message = new byte[versionKey.length + content.length];

    for (int i = 0; i < message.length; ++i) {
      if (i < versionKey.length) {
        message[i] = versionKey[i];
      } else {
        message[i] = content[i - versionKey.length];
      }
    }

    return message;
  }

  private static byte[] encrypt(String data, byte[] encryptionKey) throws Exception {
    Cipher cipher = Cipher.getInstance(ENCRYPT_TYPE);
    SecretKeySpec secretKey = new SecretKeySpec(encryptionKey, SECRET_KEY_ALGORITHM);
    cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(IV.getBytes()));
    byte[] encrypted = cipher.doFinal(data.getBytes(ENCRYPT_CHARSET));

    // The result is Base64 text, so the whole message is printable: prefix first, then the encoded
    // ciphertext.
    return Base64.encode(encrypted, Base64.DEFAULT);
  }

  private static String decrypt(byte[] cipherText, byte[] encryptionKey) throws Exception {
    Cipher cipher = Cipher.getInstance(ENCRYPT_TYPE);
    SecretKeySpec secretKeySpec = new SecretKeySpec(encryptionKey, SECRET_KEY_ALGORITHM);
    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(IV.getBytes(ENCRYPT_CHARSET)));
    byte[] bytes = cipher.doFinal(cipherText);
    return new String(bytes, ENCRYPT_CHARSET);
  }
}

/*
 * Encrypts or decrypts a whole file with AES and writes the result to another file. encrypt and
 * decrypt only choose the cipher mode. decryptCompletable wraps decrypt in an RxJava Completable,
 * so the work runs on subscription and any failure reaches onError.
 */
package com.example.livewallpaper.crypto;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
  private static final String ALGORITHM = "AES";
  private static final String TRANSFORMATION = "AES";

  public static void encrypt(String key, File inputFile, File outputFile) throws CryptoException {
    doCrypto(Cipher.ENCRYPT_MODE, key, inputFile, outputFile);
  }

  public static void decrypt(String key, File inputFile, File outputFile) throws CryptoException {
    doCrypto(Cipher.DECRYPT_MODE, key, inputFile, outputFile);
  }

  public static Completable decryptCompletable(final String key, final File inputFile, final File outputFile) {
    return Completable.fromAction(new Action() {
      @Override
      public void run() throws Exception {
        decrypt(key, inputFile, outputFile);
      }
    });
  }

  private static void doCrypto(int cipherMode, String key, File inputFile,
                               File outputFile) throws CryptoException {
    try {
      // The key string's bytes in the platform charset become the AES key. They must total 16, 24
      // or 32 bytes, or init fails with InvalidKeyException, which is rethrown as CryptoException.
      Key secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(cipherMode, secretKey);

      // Reads the entire input into one array sized by the file length. The whole file is
      // therefore held in memory and processed by a single doFinal call.
      byte[] inputBytes = new byte[(int) inputFile.length()];
      try (FileInputStream inputStream = new FileInputStream(inputFile)) {
        inputStream.read(inputBytes);
      }

      byte[] outputBytes = cipher.doFinal(inputBytes);

      try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
        outputStream.write(outputBytes);
      }

    } catch (NoSuchPaddingException | NoSuchAlgorithmException
            | InvalidKeyException | BadPaddingException
            | IllegalBlockSizeException | IOException ex) {
      // Every checked cipher and I/O failure is wrapped in one CryptoException, with the original
      // exception as its cause.
      throw new CryptoException("Error encrypting/decrypting file", ex);
    }
  }
}

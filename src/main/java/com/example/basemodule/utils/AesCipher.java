package com.example.basemodule.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the encrypted API bodies: Base64 (standard alphabet) of a 16-byte IV followed by the
 * AES/CBC/PKCS5Padding cipher text; the key is the key string's UTF-8 bytes.
 */
public class AesCipher {
    private static final int IV_LENGTH = 16;

    private final String data;

    private AesCipher(String data) {
        this.data = data;
    }

    /**
     * Throws IllegalArgumentException when the text is not in the format above or does not
     * decrypt with the key.
     */
    public static AesCipher decrypt(String key, String cipherText) {
        try {
            // The decoder skips whitespace, so wrapped or padded bodies are accepted.
            byte[] bytes = Base64.decode(cipherText.trim(), Base64.DEFAULT);
            if (bytes.length <= IV_LENGTH) {
                throw new IllegalArgumentException("Encrypted body too short: " + bytes.length + " bytes");
            }
            IvParameterSpec iv = new IvParameterSpec(Arrays.copyOfRange(bytes, 0, IV_LENGTH));
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            byte[] plain = cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH);
            return new AesCipher(new String(plain, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot decrypt body", e);
        }
    }

    public String getData() {
        return data;
    }
}

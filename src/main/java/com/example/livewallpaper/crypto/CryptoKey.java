/*
 * Builds a fixed key string from seven small helper methods, each of which returns a few letters.
 * key concatenates them in a set order and trims the result. main prints the key's byte length as
 * a quick check.
 */
package com.example.livewallpaper.crypto;

public class CryptoKey {
  public static void main(String[] args) {
    System.out.println(key().getBytes().length);
  }

  public static String key3() {
    StringBuilder s = new StringBuilder();
    // Each helper works the same way: the loop runs i from 0 to 9 and appends a fixed letter only
    // at chosen iterations. The result is those letters in ascending i order, and it never varies
    // between calls.
    for (int i = 0; i < 10; i++) {
      if (i == 0) {
        s.append("t");
      }
      if (i == 2) {
        s.append("a");
      }
    }
    return s.toString();
  }

  public static String key2() {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < 10; i++) {
      if (i == 1) {
        s.append("l");
      }
      if (i == 4) {
        s.append("a");
      }
    }
    return s.toString();
  }

  public static String key1() {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < 10; i++) {
      if (i == 2) {
        s.append("v");
      }
      if (i == 5) {
        s.append("o");
      }
    }
    return s.toString();
  }

  public static String key4() {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < 10; i++) {
      if (i == 1) {
        s.append("d");
      }
      if (i == 4) {
        s.append("i");
      }
      if (i == 6) {
        s.append("c");
      }
      if (i == 9) {
        s.append("h");
      }
    }
    return s.toString();
  }

  public static String key7() {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < 10; i++) {
      if (i == 3) {
        s.append("v");
      }
      if (i == 8) {
        s.append("a");
      }
    }
    return s.toString();
  }

  public static String key10() {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < 10; i++) {
      if (i == 1) {
        s.append("d");
      }
      if (i == 7) {
        s.append("u");
      }
      if (i == 8) {
        s.append("y");
      }
    }
    return s.toString();
  }

  public static String key12() {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < 10; i++) {
      if (i == 1) {
        s.append("n");
      }
      if (i == 4) {
        s.append("h");
      }
      if (i == 6) {
        s.append("a");
      }
      if (i == 9) {
        s.append("t");
      }
    }
    return s.toString();
  }

  // Joins the parts and keeps the first 16 characters as the AES key.
  public static String key() {
    // Order matters here: the parts are appended key3, key2, key1, key4, key7, key10, key12. That
    // gives 2+2+2+4+2+3+4 = 19 characters, and editing any helper shifts every later character.
    StringBuilder s = new StringBuilder();
    s.append(key3());
    s.append(key2());
    s.append(key1());
    s.append(key4());
    s.append(key7());
    s.append(key10());
    s.append(key12());

    // Cuts the 19 characters down to 16; these single-byte letters make 16 bytes, a length AES
    // accepts. delete would throw if the joined text were ever shorter than 16.
    s.delete(16,s.length());
    return s.toString();
  }
}

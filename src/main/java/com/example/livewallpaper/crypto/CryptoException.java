/*
 * Checked exception thrown by the file cipher helpers, carrying the underlying cipher or I/O error
 * as its cause.
 */
package com.example.livewallpaper.crypto;

public class CryptoException extends Exception {
  private static final long serialVersionUID = 1L;


  public CryptoException() {
    super();
  }


  public CryptoException(String msg, Throwable cause) {
    super(msg, cause);
  }
}

/*
 * Contract for reversible byte-array transforms. Failures are reported through the nested checked
 * CryptoException, which wraps either a message or a cause.
 */
package ru.fenvavo.mpos.service.commons.secure;

public interface ByteEncoder {

  byte[] encode(byte[] data) throws CryptoException;

  byte[] decode(byte[] data) throws CryptoException;

  class CryptoException extends Exception {

    public CryptoException(String s) {
      super(s);
    }

    public CryptoException(Throwable e) {
      super(e);
    }
  }
}

/*
 * Generic counterpart of ByteEncoder that turns objects into bytes and back.
 */
package ru.fenvavo.mpos.service.commons.secure;

public interface ObjectEncoder {

  <T> T decode(byte[] encodedSrc) throws ByteEncoder.CryptoException;

  <T> byte[] encode(T decodedValue) throws ByteEncoder.CryptoException;
}

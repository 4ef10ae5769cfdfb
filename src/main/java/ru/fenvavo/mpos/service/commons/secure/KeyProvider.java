/*
 * Single-method interface that returns key material as a raw byte array.
 */
package ru.fenvavo.mpos.service.commons.secure;

public interface KeyProvider {

  byte[] provideKey();
}

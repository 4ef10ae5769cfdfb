/*
 * Marker subtype of ByteEncoder that adds no methods of its own.
 */
package ru.fenvavo.mpos.service.commons.secure;

public interface DataEncoder extends ByteEncoder {

}

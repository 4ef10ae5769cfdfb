/*
 * Declares encode and decode operations that each map one byte array to another.
 */
package ru.fenvavo.mpos.service.network.ciphering;

public interface CommunicationEncoder {

	byte[] encode(byte[] data);

	byte[] decode(byte[] data);

}

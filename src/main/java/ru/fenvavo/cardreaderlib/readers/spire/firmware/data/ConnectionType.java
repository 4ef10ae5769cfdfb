package ru.fenvavo.cardreaderlib.readers.spire.firmware.data;

/**
 * Why a reader connection is being made: a plain connect, or a reconnect after a reboot.
 */
public enum ConnectionType {
    CONNECT,
    REBOOT
}

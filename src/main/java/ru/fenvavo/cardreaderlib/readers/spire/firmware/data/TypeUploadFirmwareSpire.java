package ru.fenvavo.cardreaderlib.readers.spire.firmware.data;

// SKELETON
public enum TypeUploadFirmwareSpire {
}

package ru.fenvavo.cardreaderlib.readers.spire.firmware.converter;

// SKELETON
public class TypeUploadFirmwareConverter {
}

package ru.fenvavo.cardreaderlib.readers.aisino.firmware;

// SKELETON
public class CreatePathFirmware {
}

package ru.fenvavo.cardreaderlib.readers;

// SKELETON
public class CompareToStringCheckerSpireFirmware {
}

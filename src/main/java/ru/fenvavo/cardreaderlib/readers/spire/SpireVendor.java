package ru.fenvavo.cardreaderlib.readers.spire;

// SKELETON
public class SpireVendor {
}

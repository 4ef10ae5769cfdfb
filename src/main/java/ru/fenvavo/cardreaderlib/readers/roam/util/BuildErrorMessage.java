package ru.fenvavo.cardreaderlib.readers.roam.util;

// SKELETON
public class BuildErrorMessage {
}

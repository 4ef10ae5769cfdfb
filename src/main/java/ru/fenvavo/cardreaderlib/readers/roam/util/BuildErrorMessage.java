package ru.fenvavo.cardreaderlib.readers.roam.util;

/**
 * Kept by the Roam reader for building error texts; no text is built yet.
 */
public class BuildErrorMessage {
}

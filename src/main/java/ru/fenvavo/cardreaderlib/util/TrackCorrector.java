package ru.fenvavo.cardreaderlib.util;

// SKELETON
public class TrackCorrector {
}

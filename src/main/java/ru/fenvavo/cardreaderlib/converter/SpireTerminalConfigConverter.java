package ru.fenvavo.cardreaderlib.converter;

// SKELETON
public class SpireTerminalConfigConverter {
}

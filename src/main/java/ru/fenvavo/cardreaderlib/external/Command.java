package ru.fenvavo.cardreaderlib.external;

// SKELETON
public enum Command {
}

package ru.fenvavo.cardreaderlib.readers.roam.verification;

// SKELETON
public class CardTypeVerivication {
}

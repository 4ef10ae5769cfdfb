package ru.fenvavo.cardreaderlib.readers.roam.manager;

// SKELETON
public class SimpleCardReadingController {
}

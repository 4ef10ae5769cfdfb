package ru.fenvavo.cardreaderlib.util.parser;

// SKELETON
public class Parser {
}

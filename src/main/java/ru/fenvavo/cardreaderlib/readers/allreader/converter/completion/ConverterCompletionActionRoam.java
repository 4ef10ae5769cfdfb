package ru.fenvavo.cardreaderlib.readers.allreader.converter.completion;

// SKELETON
public class ConverterCompletionActionRoam {
}

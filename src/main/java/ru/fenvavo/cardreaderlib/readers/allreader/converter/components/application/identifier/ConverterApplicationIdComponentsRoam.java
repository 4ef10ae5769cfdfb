package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.application.identifier;

// SKELETON
public class ConverterApplicationIdComponentsRoam {
}

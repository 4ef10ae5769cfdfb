package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

// SKELETON
public class ConverterVerificationComponentsRoam {
}

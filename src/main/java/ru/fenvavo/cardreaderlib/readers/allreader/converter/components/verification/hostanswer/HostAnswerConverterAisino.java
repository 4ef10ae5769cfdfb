package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer;

// SKELETON
public class HostAnswerConverterAisino {
}

package ru.fenvavo.cardreaderlib.enums;

// SKELETON
public enum CryptogramInformationData {
}

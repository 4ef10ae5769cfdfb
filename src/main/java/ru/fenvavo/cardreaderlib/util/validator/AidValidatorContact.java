package ru.fenvavo.cardreaderlib.util.validator;

// SKELETON
public class AidValidatorContact {
}

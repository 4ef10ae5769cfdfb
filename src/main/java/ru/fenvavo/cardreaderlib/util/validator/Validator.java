package ru.fenvavo.cardreaderlib.util.validator;

// SKELETON
public interface Validator<T> {
}

package ru.fenvavo.cardreaderlib.readers.roam.testcases.conversion;

// SKELETON
public class TestCaseVisa23Instruction {
}

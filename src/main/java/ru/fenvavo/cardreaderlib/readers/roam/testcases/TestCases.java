/*
 * Holds an optional TestCaseVisa23Instruction. The getter returns null until the setter is called,
 * and each setter call replaces the field with a new instance whose included flag is the given
 * boolean.
 */
package ru.fenvavo.cardreaderlib.readers.roam.testcases;

import ru.fenvavo.cardreaderlib.readers.roam.testcases.conversion.TestCaseVisa23Instruction;

public class TestCases {

    private TestCaseVisa23Instruction testCaseVisa23Instruction = null;

    public TestCaseVisa23Instruction getTestCaseVisa23Instruction() {
        return testCaseVisa23Instruction;
    }

    public void setTestCaseVisa23Instruction(boolean isCheckedVisa) {
        testCaseVisa23Instruction = new TestCaseVisa23Instruction();
        testCaseVisa23Instruction.setIncluded(isCheckedVisa);
    }
}

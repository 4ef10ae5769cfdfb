/*
 * Records the last outcome reported for a print job. onCompleted and onError each overwrite all
 * three fields, and every accessor is synchronized, so a reader on another thread sees a
 * consistent state.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;

/**
 * Outcome of one print job: what was printed and, when it failed, the printer's error.
 */
public class PrintInstructionResultDataHolder {

    /**
     * A fresh holder has a null typePrint, a null error and completed false, and the null
     * typePrint is what tells it apart from a reported failure.
     */
    private TypePrint typePrint;
    private PrinterException error;
    private boolean completed;

    public synchronized void onCompleted(TypePrint typePrint) {
        this.typePrint = typePrint;
        this.completed = true;
        this.error = null;
    }

    public synchronized void onError(TypePrint typePrint, PrinterException error) {
        this.typePrint = typePrint;
        this.completed = false;
        this.error = error;
    }

    public synchronized TypePrint getTypePrint() {
        return typePrint;
    }

    public synchronized PrinterException getError() {
        return error;
    }

    public synchronized boolean isCompleted() {
        return completed;
    }
}

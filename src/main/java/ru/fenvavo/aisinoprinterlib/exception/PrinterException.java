package ru.fenvavo.aisinoprinterlib.exception;

/**
 * The printer failed or refused a job; the code is the printer's status.
 */
public class PrinterException extends Exception {

    private final int code;

    public PrinterException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

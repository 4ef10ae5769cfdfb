/*
 * Pairs a receipt's fiscal details and print kind, both fixed at construction, with session,
 * terminal, counter, serial number and amount fields that stay null until their setters run. The
 * numeric fields are boxed, so null still means not filled in rather than zero.
 */
package ru.fenvavo.mpos.service.hardware.dto;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

/**
 * What the host is told about a printed receipt: its fiscal details and what was printed, plus
 * the session, the terminal, the counters, the printer's serial number and the amount, which the
 * service fills in before sending.
 */
public class PrintingCheckDto {

    private final PrinterInformationCheck printerInformationCheck;
    private final PrintingType printingType;
    /**
     * Login, session and the fields below are mutable and start null; whoever sends this object
     * must set the ones the host needs before it goes out.
     */
    private String login;
    private String session;
    private Integer mobileTerminalId;
    /**
     * Transaction and operational day numbers are separate counters, each a boxed Integer so a
     * missing counter differs from 0.
     */
    private Integer transactionNumber;
    private Integer operationalDayNumber;
    private String checkPrinterSNum;
    /**
     * The amount is a Long, so it holds a whole number; no unit or scale is applied here.
     */
    private Long transactionAmount;

    /**
     * Only the fiscal details and the print kind are required, and both fields are final, so they
     * cannot change after the object is built.
     */
    public PrintingCheckDto(PrinterInformationCheck printerInformationCheck, PrintingType printingType) {
        this.printerInformationCheck = printerInformationCheck;
        this.printingType = printingType;
    }

    public PrinterInformationCheck getPrinterInformationCheck() {
        return printerInformationCheck;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public void setMobileTerminalId(Integer mobileTerminalId) {
        this.mobileTerminalId = mobileTerminalId;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public void setOperationalDayNumber(Integer operationalDayNumber) {
        this.operationalDayNumber = operationalDayNumber;
    }

    public String getCheckPrinterSNum() {
        return checkPrinterSNum;
    }

    public void setCheckPrinterSNum(String checkPrinterSNum) {
        this.checkPrinterSNum = checkPrinterSNum;
    }

    public Long getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(Long transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}

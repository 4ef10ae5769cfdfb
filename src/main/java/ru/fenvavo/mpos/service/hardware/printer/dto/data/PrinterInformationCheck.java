/*
 * Holds immutable check details that can be serialized; all six fields are set through the nested
 * builder. The Aisino converter fills only pd, name, inn and docNumber, so checkNumber and
 * dateAndTime can be null. toString prints every field, which makes these records readable in
 * logs.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.io.Serializable;
import java.util.Date;

/**
 * Fiscal details of a printed check: the fiscal sign (pd), the first goods name, the merchant's
 * INN, the fiscal document and check numbers and when it was printed.
 */
public class PrinterInformationCheck implements Serializable {

    private final String pd;
    private final String name;
    private final String inn;
    private final String docNumber;
    private final String checkNumber;
    /**
     * The Date is kept as the instance that was given to the builder.
     */
    private final Date dateAndTime;

    private PrinterInformationCheck(Builder builder) {
        this.pd = builder.pd;
        this.name = builder.name;
        this.inn = builder.inn;
        this.docNumber = builder.docNumber;
        this.checkNumber = builder.checkNumber;
        this.dateAndTime = builder.dateAndTime;
    }

    public String getPd() {
        return pd;
    }

    public String getName() {
        return name;
    }

    public String getInn() {
        return inn;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public Date getDateAndTime() {
        return dateAndTime;
    }

    /**
     * Null fields print as the word null. The date uses Date's own toString, so its text depends
     * on the default time zone.
     */
    @Override
    public String toString() {
        return "PrinterInformationCheck{pd='" + pd + "', name='" + name + "', inn='" + inn + "', docNumber='" + docNumber
                + "', checkNumber='" + checkNumber + "', dateAndTime=" + dateAndTime + '}';
    }

    /**
     * Each setter returns the builder for chaining. Fields never set are null after build.
     */
    public static class Builder {
        private String pd;
        private String name;
        private String inn;
        private String docNumber;
        private String checkNumber;
        private Date dateAndTime;

        public Builder setPd(String pd) {
            this.pd = pd;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setInn(String inn) {
            this.inn = inn;
            return this;
        }

        public Builder setDocNumber(String docNumber) {
            this.docNumber = docNumber;
            return this;
        }

        public Builder setCheckNumber(String checkNumber) {
            this.checkNumber = checkNumber;
            return this;
        }

        public Builder setDateAndTime(Date dateAndTime) {
            this.dateAndTime = dateAndTime;
            return this;
        }

        public PrinterInformationCheck build() {
            return new PrinterInformationCheck(this);
        }
    }
}

/*
 * Immutable holder of four receipt strings, filled through the nested Builder because the
 * constructor is private. Each setter stores one value and returns the builder so calls can chain,
 * and build copies the builder's current values into a new instance. Any value never set stays
 * null, and toString then prints it as 'null' inside the quotes.
 */
package ru.fenvavo.aisinoprinterlib.dto;

/**
 * Fiscal details of a printed receipt: fiscal sign (FPD), name, merchant's tax number (INN) and
 * fiscal document number.
 */
public class InformationCheckData {

    private final String pd;
    private final String name;
    private final String inn;
    private final String docNumber;

    private InformationCheckData(Builder builder) {
        this.pd = builder.pd;
        this.name = builder.name;
        this.inn = builder.inn;
        this.docNumber = builder.docNumber;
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

    @Override
    public String toString() {
        return "InformationCheckData{pd='" + pd + "', name='" + name + "', inn='" + inn + "', docNumber='" + docNumber + "'}";
    }

    /**
     * The builder can be reused because build does not reset its fields, so a later build after
     * another setter yields a new object that keeps the earlier values.
     */
    public static class Builder {
        private String pd;
        private String name;
        private String inn;
        private String docNumber;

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

        public InformationCheckData build() {
            return new InformationCheckData(this);
        }
    }
}

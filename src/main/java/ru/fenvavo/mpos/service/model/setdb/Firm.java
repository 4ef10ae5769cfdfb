/*
 * An immutable value with a firm's id, name, INN and address. ReceiptSet, SlipSet and Department
 * point to it through their firmId fields.
 */
package ru.fenvavo.mpos.service.model.setdb;

/**
 * A firm (legal entity) the fiscal receipts are printed for.
 */
public class Firm {
    private final long id;
    private final String name;
    private final String inn;
    private final String address;

    public Firm(long id, String name, String inn, String address) {
        this.id = id;
        this.name = name;
        this.inn = inn;
        this.address = address;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInn() {
        return inn;
    }

    public String getAddress() {
        return address;
    }
}

/*
 * An immutable value with a department's id, the id of its firm, its number and its name. It has
 * no behavior, and it links to Firm only through firmId, not by reference.
 */
package ru.fenvavo.mpos.service.model.setdb;

/**
 * A department of a firm; goods on a receipt belong to one.
 */
public class Department {
    private final long id;
    private final long firmId;
    private final int number;
    private final String name;

    public Department(long id, long firmId, int number, String name) {
        this.id = id;
        this.firmId = firmId;
        this.number = number;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public long getFirmId() {
        return firmId;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}

package ru.fenvavo.mpos.service.model.setdb;

/**
 * Layout of a fiscal document of one type (transaction, Z report) for a firm.
 */
public class ReceiptSet {
    private final long id;
    private final long firmId;
    private final String type;
    private final String template;

    public ReceiptSet(long id, long firmId, String type, String template) {
        this.id = id;
        this.firmId = firmId;
        this.type = type;
        this.template = template;
    }

    public long getId() {
        return id;
    }

    public long getFirmId() {
        return firmId;
    }

    public String getType() {
        return type;
    }

    public String getTemplate() {
        return template;
    }
}

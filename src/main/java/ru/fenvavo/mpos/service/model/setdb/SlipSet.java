package ru.fenvavo.mpos.service.model.setdb;

/**
 * Layout of a non-fiscal document of one type (slip, X report) for a firm.
 */
public class SlipSet {
    private final long id;
    private final long firmId;
    private final String type;
    private final String template;

    public SlipSet(long id, long firmId, String type, String template) {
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

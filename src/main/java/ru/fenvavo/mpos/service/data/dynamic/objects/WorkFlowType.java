package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Kind of work flow the host defines steps for; the name is sent in requests.
 */
public enum WorkFlowType {
    NONE("None"),
    PAYMENT("Payment"),
    REGISTER("Register");

    private final String name;

    WorkFlowType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Payment instrument of an operation. The host names an instrument by its name and, for Alipay,
 * by a type as well.
 */
public enum PIDataType {
    DEFAULT("DEFAULT", null),
    CARD("CARD", null),
    CASH("CASH", null),
    ECOM("ECOM", null),
    DYNAMIC_QR("DYNAMIC_QR", null),
    ALIPAY_STANDARD("ALIPAY", "STANDARD"),
    ALIPAY_SCANNABLE_CODE("ALIPAY", "SCANNABLE_CODE");

    private final String name;
    private final String type;

    PIDataType(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * The instrument with this name; where a name has several types, the one with this type. An
     * unknown name gives DEFAULT.
     */
    public static PIDataType getPIDataType(String name, String type) {
        PIDataType byName = null;
        for (PIDataType value : values()) {
            if (value.name.equalsIgnoreCase(name)) {
                if (value.type == null || value.type.equalsIgnoreCase(type)) {
                    return value;
                }
                if (byName == null) {
                    byName = value;
                }
            }
        }
        return byName != null ? byName : DEFAULT;
    }
}

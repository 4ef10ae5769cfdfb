package ru.fenvavo.aisinoprinterlib.template;

/**
 * An object of a printing template; its type tells which subclass it is.
 */
public abstract class BaseCheckObject {

    public enum Type {
        Image,
        Barcode,
        String,
        QRCode
    }

    private final Type type;

    protected BaseCheckObject(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    public java.lang.String toString() {
        return getClass().getSimpleName() + "{type=" + type + '}';
    }
}

package ru.fenvavo.aisino_common.data;

/**
 * Outcome of a contactless kernel: the outcome parameter set, the user interface request data,
 * the error indication and the user interface request on restart, as raw bytes. A kernel that
 * reports none leaves them null.
 */
public class Outcome {

    private byte[] OPS;
    private byte[] UI;
    private byte[] EI;
    private byte[] UIRS;

    public byte[] getOPS() {
        return OPS;
    }

    public void setOPS(byte[] OPS) {
        this.OPS = OPS;
    }

    public byte[] getUI() {
        return UI;
    }

    public void setUI(byte[] UI) {
        this.UI = UI;
    }

    public byte[] getEI() {
        return EI;
    }

    public void setEI(byte[] EI) {
        this.EI = EI;
    }

    public byte[] getUIRS() {
        return UIRS;
    }

    public void setUIRS(byte[] UIRS) {
        this.UIRS = UIRS;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{OPS=" + java.util.Arrays.toString(OPS) + '}';
    }
}

/*
 * Immutable pair of mac and ewk strings, fixed in the constructor; toString prints both with
 * labels.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class ReversalHashesContainer {

    private final String mac;

    private final String ewk;

    public ReversalHashesContainer(final String mac, final String ewk){
        this.mac = mac;
        this.ewk = ewk;
    }

    public String getMac() {
        return mac;
    }

    public String getEwk() {
        return ewk;
    }

    @Override
    public String toString() {
        return "mac = " + mac + ", ewk = " + ewk;
    }
}

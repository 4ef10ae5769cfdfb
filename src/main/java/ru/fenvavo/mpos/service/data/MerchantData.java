/*
 * Immutable wrapper around a merchant's title; toString shows the title quoted, for example
 * MerchantData{title='Shop'}.
 */
package ru.fenvavo.mpos.service.data;

/**
 * The merchant last activated on the device.
 */
public class MerchantData {
    private final String title;

    public MerchantData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "MerchantData{title='" + title + "'}";
    }
}

/*
 * Immutable holder of a slip's merchant name, address and identifier, each set once by the
 * constructor and read back through getters.
 */
package ru.fenvavo.aisinoprinterlib.dto.data;

/**
 * Merchant lines of a slip.
 */
public class MerchantData {

    private final String merchantName;
    private final String merchantAddress;
    private final String merchantId;

    public MerchantData(String merchantName, String merchantAddress, String merchantId) {
        this.merchantName = merchantName;
        this.merchantAddress = merchantAddress;
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantId() {
        return merchantId;
    }

    @Override
    public String toString() {
        // The address is left out of this text form, which shows only the name and the identifier.
        return "MerchantData{merchantName='" + merchantName + "', merchantId='" + merchantId + "'}";
    }
}

// Stand-in for the Roam card reader library (com.example.dmitry.roamlib):
// the transaction a card read starts.
package com.example.dmitry.roamlib.data.external;

import com.example.dmitry.roamlib.enums.ContactlessModeRoam;
import com.example.dmitry.roamlib.enums.TerminalType;
import com.example.dmitry.roamlib.enums.TypeReaderContactRoam;
import com.example.dmitry.roamlib.enums.TypeTransRoam;

public class TransactionData {

    private String currency;
    private String currencyExponent;
    private String countryCode;
    private String terminalCapabilities;
    private String additionalCapabilities;
    private String amount;
    private TypeTransRoam typeTransRoam;
    private TypeReaderContactRoam typeReaderContactRoam;
    private ContactlessModeRoam contactlessModeRoam;
    private TerminalType terminalType;
    private Limit limit;
    private boolean stripeSuccessConfiguration;
    private Integer shutDownModeTime;
    private Integer energySaverModeTime;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencyExponent() {
        return currencyExponent;
    }

    public void setCurrencyExponent(String currencyExponent) {
        this.currencyExponent = currencyExponent;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getAdditionalCapabilities() {
        return additionalCapabilities;
    }

    public void setAdditionalCapabilities(String additionalCapabilities) {
        this.additionalCapabilities = additionalCapabilities;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public TypeTransRoam getTypeTransRoam() {
        return typeTransRoam;
    }

    public void setTypeTransRoam(TypeTransRoam typeTransRoam) {
        this.typeTransRoam = typeTransRoam;
    }

    public TypeReaderContactRoam getTypeReaderContactRoam() {
        return typeReaderContactRoam;
    }

    public void setTypeReaderContactRoam(TypeReaderContactRoam typeReaderContactRoam) {
        this.typeReaderContactRoam = typeReaderContactRoam;
    }

    public ContactlessModeRoam getContactlessModeRoam() {
        return contactlessModeRoam;
    }

    public void setContactlessModeRoam(ContactlessModeRoam contactlessModeRoam) {
        this.contactlessModeRoam = contactlessModeRoam;
    }

    public TerminalType getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(TerminalType terminalType) {
        this.terminalType = terminalType;
    }

    public Limit getLimit() {
        return limit;
    }

    public void setLimit(Limit limit) {
        this.limit = limit;
    }

    public boolean isStripeSuccessConfiguration() {
        return stripeSuccessConfiguration;
    }

    public void setStripeSuccessConfiguration(boolean stripeSuccessConfiguration) {
        this.stripeSuccessConfiguration = stripeSuccessConfiguration;
    }

    public Integer getShutDownModeTime() {
        return shutDownModeTime;
    }

    public void setShutDownModeTime(Integer shutDownModeTime) {
        this.shutDownModeTime = shutDownModeTime;
    }

    public Integer getEnergySaverModeTime() {
        return energySaverModeTime;
    }

    public void setEnergySaverModeTime(Integer energySaverModeTime) {
        this.energySaverModeTime = energySaverModeTime;
    }
}

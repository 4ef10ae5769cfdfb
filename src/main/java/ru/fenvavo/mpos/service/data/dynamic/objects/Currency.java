/*
 * Holds one currency's description as read from JSON by Gson, and accepts two key sets: older keys
 * prefixed with "@" and newer named keys. The getters for code, name, short name and exponent
 * first copy a non-null older value over the matching newer field, so the older key wins when both
 * were present, and calling the getter changes the object. The fluent setters write only the newer
 * fields and return this for chaining.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.utils.StringUtils;

public class Currency {
    /**
     * The older-key fields start as null, so when the JSON lacks an "@" key the getters fall
     * through to the newer field unchanged.
     */
    @SerializedName("@code")
    @Expose
    @Deprecated
    private Integer currency3DigitCodeOld = null;
    @SerializedName("@nm")
    @Expose
    private String nameOld = null;
    @SerializedName("@snm")
    @Expose
    private String shortNameOld = null;
    @SerializedName("@exp")
    @Expose
    private Integer exponentOld = null;

    @SerializedName("NumberCode")
    @Expose
    private Integer currency3DigitCode;
    @SerializedName("UnitName")
    @Expose
    private String name;
    @SerializedName("SubUnitName")
    @Expose
    private String shortName;
    @SerializedName("Fraction")
    @Expose
    private Integer exponent;
    @SerializedName("LetterCode")
    @Expose
    private String letterCode;
    @SerializedName("Symbol")
    @Expose
    private String symbol;
    @SerializedName("SymbolPosition")
    @Expose
    private CurrencySymbolPosition symbolPosition;
    @SerializedName("DefaultCurrency")
    @Expose
    private Boolean defaultCurrency;

    /**
     * Returns null when neither key supplied a code; otherwise the number is passed through
     * StringUtils.leftPadStringNumber with width 3, so callers get a string rather than the stored
     * Integer.
     */
    public String getCurrency3DigitCode() {
        if (currency3DigitCodeOld != null)
            currency3DigitCode = currency3DigitCodeOld;

        if (currency3DigitCode == null)
            return null;

        return StringUtils.leftPadStringNumber(currency3DigitCode, 3);
    }

    /**
     * Like the other legacy-aware getters, this one overwrites the newer field as a side effect
     * before returning it.
     */
    public String getName() {
        if (nameOld != null)
            name = nameOld;

        return name;
    }

    public String getShortName() {
        if (shortNameOld != null)
            shortName = shortNameOld;

        return shortName;
    }

    public Integer getExponent() {
        if (exponentOld != null)
            exponent = exponentOld;

        return exponent;
    }

    public String getLetterCode() {
        return letterCode;
    }

    public String getSymbol() {
        return symbol;
    }

    public CurrencySymbolPosition getSymbolPosition() {
        return symbolPosition;
    }

    public Boolean getDefaultCurrency() {
        return defaultCurrency;
    }

    /**
     * Sets only the newer field; if a non-null older value was deserialized, the next
     * getCurrency3DigitCode call replaces what was set here. The same holds for name, shortName
     * and exponent.
     */
    public Currency currency3DigitCode(Integer currency3DigitCode) {
        this.currency3DigitCode = currency3DigitCode;
        return this;
    }

    public Currency name(String name) {
        this.name = name;
        return this;
    }

    public Currency shortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    public Currency exponent(Integer exponent) {
        this.exponent = exponent;
        return this;
    }

    public Currency letterCode(String letterCode) {
        this.letterCode = letterCode;
        return this;
    }

    public Currency symbol(String symbol) {
        this.symbol = symbol;
        return this;
    }

    public Currency symbolPosition(CurrencySymbolPosition symbolPosition) {
        this.symbolPosition = symbolPosition;
        return this;
    }

    public Currency defaultCurrency(Boolean defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
        return this;
    }

}

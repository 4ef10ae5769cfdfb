package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * A goods item of an operation as the reader shows it: name, quantity (with its decimal exponent),
 * price (with the currency's exponent) and currency.
 */
public class GoodsDataConv {

    private final String name;
    private final long quantity;
    private final int quantityExponent;
    private final long price;
    private final int priceExponent;
    private final String currency;

    public GoodsDataConv(String name, long quantity, int quantityExponent, long price, int priceExponent, String currency) {
        this.name = name;
        this.quantity = quantity;
        this.quantityExponent = quantityExponent;
        this.price = price;
        this.priceExponent = priceExponent;
        this.currency = currency;
    }

    public String getName() {
        return name;
    }

    public long getQuantity() {
        return quantity;
    }

    public int getQuantityExponent() {
        return quantityExponent;
    }

    public long getPrice() {
        return price;
    }

    public int getPriceExponent() {
        return priceExponent;
    }

    public String getCurrency() {
        return currency;
    }
}

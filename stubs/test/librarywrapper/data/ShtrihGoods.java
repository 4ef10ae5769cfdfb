// Stand-in for the Shtrih-M printer wrapper's receipt line (test.librarywrapper.data).
package test.librarywrapper.data;

public class ShtrihGoods {

    private final String name;
    /** Price of one unit in kopecks. */
    private final long price;
    private final double quantity;
    /** Tax index as programmed in the printer (0 = no VAT). */
    private final int taxIndex;

    public ShtrihGoods(String name, long price, double quantity, int taxIndex) {
        this.name = name;
        this.price = price;
        this.quantity = quantity;
        this.taxIndex = taxIndex;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public double getQuantity() {
        return quantity;
    }

    public int getTaxIndex() {
        return taxIndex;
    }
}

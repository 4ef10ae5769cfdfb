// Stand-in for the Shtrih-M printer wrapper's receipt input (test.librarywrapper.data): what a
// fiscal or repeated receipt prints.
package test.librarywrapper.data;

import java.util.List;

public class ShtrihPrinterInputData {

    private final ShtrihOperationType operationType;
    private final List<ShtrihGoods> goods;
    private final boolean cash;
    /** E-mail or phone the receipt is sent to; may be null. */
    private final String customerContact;
    /** Cashier printed on the receipt; may be null. */
    private final String cashierName;

    public ShtrihPrinterInputData(ShtrihOperationType operationType, List<ShtrihGoods> goods, boolean cash,
                                  String customerContact, String cashierName) {
        this.operationType = operationType;
        this.goods = goods;
        this.cash = cash;
        this.customerContact = customerContact;
        this.cashierName = cashierName;
    }

    public ShtrihOperationType getOperationType() {
        return operationType;
    }

    public List<ShtrihGoods> getGoods() {
        return goods;
    }

    public boolean isCash() {
        return cash;
    }

    public String getCustomerContact() {
        return customerContact;
    }

    public String getCashierName() {
        return cashierName;
    }
}

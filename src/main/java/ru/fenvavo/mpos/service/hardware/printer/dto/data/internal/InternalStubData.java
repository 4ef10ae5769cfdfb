package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.hardware.printer.TextReceiptFormatter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;

/**
 * The stub of a check: its operation and goods, or, for a stub kept only as printed text, its
 * lines. A stub made from the operation gives its lines from the goods.
 */
public class InternalStubData extends InternalData {

    private final TransactionType transactionType;
    private final ProductsAndTransactionData productsAndTransactionData;
    private final List<String> lines;

    public InternalStubData(List<String> lines) {
        super();
        this.transactionType = null;
        this.productsAndTransactionData = null;
        this.lines = lines == null ? Collections.<String>emptyList() : new ArrayList<>(lines);
    }

    public InternalStubData(TransactionType transactionType, ProductsAndTransactionData productsAndTransactionData) {
        super();
        this.transactionType = transactionType;
        this.productsAndTransactionData = productsAndTransactionData;
        this.lines = null;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public ProductsAndTransactionData getProductsAndTransactionData() {
        return productsAndTransactionData;
    }

    public List<String> getLines() {
        if (lines != null) {
            return lines;
        }
        return TextReceiptFormatter.goodsLines(transactionType, productsAndTransactionData);
    }
}

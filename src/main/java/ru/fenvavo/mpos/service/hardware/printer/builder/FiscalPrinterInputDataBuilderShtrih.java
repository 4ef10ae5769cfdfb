package ru.fenvavo.mpos.service.hardware.printer.builder;

import java.util.ArrayList;
import java.util.List;

import test.librarywrapper.data.ShtrihGoods;
import test.librarywrapper.data.ShtrihOperationType;
import test.librarywrapper.data.ShtrihPrinterInputData;

/**
 * Puts together what the Shtrih-M printer prints on a receipt. Null goods are an empty list.
 */
public final class FiscalPrinterInputDataBuilderShtrih {

    private FiscalPrinterInputDataBuilderShtrih() {
    }

    public static ShtrihPrinterInputData build(ShtrihOperationType operationType, List<ShtrihGoods> goods, boolean cash,
                                               String customerContact, String cashierName) {
        return new ShtrihPrinterInputData(operationType, goods == null ? new ArrayList<ShtrihGoods>() : goods, cash,
                customerContact, cashierName);
    }
}

/*
 * Builds an Umka PrintReceiptRequest from InternalFiscalData as a list of fiscal properties. The
 * constructor fixes the cashbox status, session id and cashier name used for every receipt it
 * converts. convert adds, in this order, the taxation system, the buyer's email or phone, the
 * cashier name and the payment total. It then adds one or more position entries per product:
 * addPosition splits marked items into their own positions, and formFiscalProps supplies the
 * properties shared by all positions of a product. The list is then wrapped in Data, Document and
 * the request.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.commons.utils.AmountUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingSubject;
import ru.fenvavo.mpos.service.enums.FiscalTag;
import ru.fenvavo.mpos.service.hardware.converter.marking.GoodsMarkingParserFactory;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.umka.conversion.AccountingMethodConverter;
import ru.fenvavo.mpos.service.hardware.printer.umka.conversion.FiscalOperationTypeConverter;
import ru.fenvavo.mpos.service.hardware.printer.umka.conversion.TaxSystemConverter;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.FiscalOperationType;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.FiscalPaymentInstrument;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.FiscalTaxType;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaTaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.Data;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.Document;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.PrintReceiptRequest;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CashboxStatus;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Fiscprop;
import ru.fenvavo.mpos.service.hardware.utils.TaxSystemUtils;

public class UmkaRequestConverter implements Converter<InternalFiscalData, PrintReceiptRequest> {

    /**
     * Only its taxes are read, as a fallback when the receipt data names no taxation system.
     */
    private CashboxStatus cashboxStatus;
    private String sessionId;
    private String cashierName;


    public UmkaRequestConverter(CashboxStatus cashboxStatus,
                                String sessionId,
                                String cashierName) {
        this.cashboxStatus = cashboxStatus;
        this.sessionId = sessionId;
        this.cashierName = cashierName;
    }

    @Override
    public PrintReceiptRequest convert(InternalFiscalData sourceObject) {
        List<Fiscprop> fiscprops = new ArrayList<>();
        FiscalOperationType operationType = new FiscalOperationTypeConverter().convert(sourceObject.getPrinterTransactionType());
        UmkaTaxSystem taxSystem = new TaxSystemConverter().convert(sourceObject.getProductsAndTransactionData().getTaxSystem());
        // When the receipt's tax system converts to null, any tax system found among the cashbox's
        // taxes is used. If that is null too, the taxation system property is left out.
        if (taxSystem == null) {
            taxSystem = TaxSystemUtils.getAnyUmkaTaxSystem(cashboxStatus.getTaxes());
        }

        if (taxSystem != null) {
            fiscprops.add(new Fiscprop(FiscalTag.TAXATION_SYSTEM.getCode(), Integer.toString(taxSystem.getCode())));
        }

        addPhoneOrEmail(fiscprops, sourceObject);

        fiscprops.add(new Fiscprop(FiscalTag.CASHIER_NAME.getCode(), cashierName));

        // Electronic covers every non-cash payment. The same cash check sets moneyType below to 1
        // for cash and 2 otherwise.
        FiscalPaymentInstrument paymentInstrument = sourceObject.isCash() ? FiscalPaymentInstrument.Cash : FiscalPaymentInstrument.Electronic;

        List<GoodsData> products = sourceObject.getProductsAndTransactionData().getGoodsList();
        // The whole discounted amount goes into one property, tagged with the payment instrument's
        // code.
        fiscprops.add(new Fiscprop(paymentInstrument.getCode(), "" + sourceObject.getProductsAndTransactionData().getAmountWithDiscount()));

        // Products are added in list order, and each contributes one or more position properties.
        for (int i = 0; i < products.size(); i++) {
            GoodsData goodsData = products.get(i);

            addPosition(goodsData, fiscprops);
        }


        Data data = new Data();
        // The document name is the text of the printer transaction type's toString.
        data.setDocName(sourceObject.getPrinterTransactionType().toString());
        data.setMoneyType(sourceObject.isCash() ? 1 : 2);
        data.setType(operationType.getCode());
        data.setFiscprops(fiscprops);

        Document document = new Document();
        document.setPrint(1);
        document.setResult(0);
        document.setData(data);
        document.setSessionId(sessionId);

        PrintReceiptRequest printReceiptRequest = new PrintReceiptRequest();
        printReceiptRequest.setDocument(document);

        return printReceiptRequest;
    }

    /**
     * Each marking yields a position with quantity 1 and its parsed marking, and the remaining
     * quantity goes into one unmarked position. For example, quantity 5 with markings A and B
     * gives two marked positions of 1 and one unmarked position of 3. If there are at least as
     * many markings as the quantity, no unmarked position is added. A null marking list puts the
     * whole quantity into one unmarked position.
     */
    private void addPosition(GoodsData goodsData, List<Fiscprop> fiscprops) {
        List<Fiscprop> fiscalProps = formFiscalProps(goodsData);

        int goodsQuantity = 0;
        if (goodsData.getMarking() != null) {

            // Each marked item becomes its own position with quantity 1
            for (String marking : goodsData.getMarking()) {
                // Works on a copy, so the marking and quantity added here do not leak into the
                // shared base properties or into other positions.
                List<Fiscprop> markingProps = new ArrayList<>(fiscalProps);

                Fiscprop markingProp = new Fiscprop(
                        FiscalTag.MARKING.getCode(),
                        new GoodsMarkingParserFactory().createParser(marking).parse()
                );

                markingProps.add(markingProp);

                markingProps.add(new Fiscprop(
                        FiscalTag.GOODS_QUANTITY.getCode(),
                        formatQuantity(1, goodsData.getQuantityExponent())
                ));

                fiscprops.add(new Fiscprop(1059, markingProps));
            }
            goodsQuantity = goodsData.getQuantity() - goodsData.getMarking().size();
        } else {
            goodsQuantity = goodsData.getQuantity();
        }

        if (goodsQuantity > 0) {
            List<Fiscprop> noMarkingProps = new ArrayList<>(fiscalProps);
            noMarkingProps.add(new Fiscprop(
                    FiscalTag.GOODS_QUANTITY.getCode(),
                    formatQuantity(goodsQuantity, goodsData.getQuantityExponent())
            ));

            fiscprops.add(new Fiscprop(FiscalTag.GOODS_LIST.getCode(), noMarkingProps));
        }
    }

    /**
     * Builds the properties shared by every position of this product: accounting method,
     * accounting subject, name, price and tax rate.
     */
    private List<Fiscprop> formFiscalProps(GoodsData goodsData) {
        String accountingMethod = "" + new AccountingMethodConverter().convert(goodsData.getAccountingMethod());

        List<Fiscprop> fiscprops = new ArrayList<>();

        fiscprops.add(new Fiscprop(FiscalTag.ACCOUNTING_METHOD.getCode(), accountingMethod));

        // A missing accounting subject defaults to PRODUCT.
        if (goodsData.getAccountingSubject() != null) {
            fiscprops.add(new Fiscprop(
                    FiscalTag.ACCOUNTING_SUBJECT.getCode(),
                    goodsData.getAccountingSubject().getCode()
            ));
        } else {
            fiscprops.add(new Fiscprop(
                    FiscalTag.ACCOUNTING_SUBJECT.getCode(),
                    AccountingSubject.PRODUCT.getCode()
            ));
        }

        fiscprops.add(new Fiscprop(FiscalTag.GOODS_NAME.getCode(), goodsData.getName()));

        // The real price is used when set; otherwise the original price is used.
        String goodsPrice = goodsData.getRealPrice() == null ?
                goodsData.getOriginalPrice() + "" :
                goodsData.getRealPrice() + "";

        fiscprops.add(new Fiscprop(
                FiscalTag.GOODS_PRICE.getCode(),
                goodsPrice
        ));

        // The tax rate is looked up through FiscalTaxType and written as its Umka value.
        FiscalTaxType fiscalTaxType = FiscalTaxType.getByTaxRate(goodsData.getTaxRate());

        fiscprops.add(new Fiscprop(FiscalTag.TAX_RATE.getCode(), fiscalTaxType.getUmkaValue() + ""));

        return fiscprops;
    }

    /**
     * Formats an integer quantity with the goods' quantity exponent via AmountUtils; marked
     * positions pass 1.
     */
    private String formatQuantity(int quantity, int quantityExponent) {
        return AmountUtils.formatCopsAmountToComplexString(quantity, quantityExponent);
    }

    /**
     * Email takes priority over phone. When both are null or empty, no property is added.
     */
    private void addPhoneOrEmail(List<Fiscprop> fiscprops, InternalFiscalData sourceObject) {

        String phoneOrEmail = sourceObject.getEmail();
        if (TextUtils.isEmpty(phoneOrEmail)) {
            phoneOrEmail = !TextUtils.isEmpty(sourceObject.getPhone()) ? sourceObject.getPhone() : null;
        }

        if (!TextUtils.isEmpty(phoneOrEmail)) {
            Fiscprop phoneOrEmailTag = new Fiscprop(FiscalTag.PHONE_EMAIL.getCode(), phoneOrEmail);
            fiscprops.add(phoneOrEmailTag);
        }
    }
}

package ru.fenvavo.mpos.service.data.dynamic;

import java.util.EnumMap;
import java.util.Map;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.data.dynamic.objects.PaymentInstrumentStructureData;

/**
 * Payment instruments the host allows for the terminal, each with its parameters and the
 * operations it may be used for.
 */
public class PaymentInstrumentsDataHolder {

    private Map<PIDataType, PaymentInstrumentStructureData> paymentInstruments = new EnumMap<>(PIDataType.class);

    /**
     * A null map clears the instruments.
     */
    public synchronized void setPaymentInstumentStructureData(Map<PIDataType, PaymentInstrumentStructureData> paymentInstruments) {
        this.paymentInstruments = paymentInstruments != null
                ? paymentInstruments
                : new EnumMap<PIDataType, PaymentInstrumentStructureData>(PIDataType.class);
    }

    /**
     * The instrument's data, or null when the host sent none for it.
     */
    public synchronized PaymentInstrumentStructureData getPaymentInstumentStructureData(PIDataType piDataType) {
        return paymentInstruments.get(piDataType);
    }

    public synchronized boolean hasPaymentInstruments() {
        return !paymentInstruments.isEmpty();
    }

    /**
     * True when the host listed the instrument.
     */
    public synchronized boolean getAccessPaymentInstrument(PIDataType piDataType) {
        return paymentInstruments.containsKey(piDataType);
    }

    /**
     * True when the host listed the instrument with this operation.
     */
    public synchronized boolean isPaymentInstrumentAccess(PIDataType piDataType, PIDataTypeAccess piDataTypeAccess) {
        PaymentInstrumentStructureData data = paymentInstruments.get(piDataType);
        return data != null && data.getOperations().contains(piDataTypeAccess);
    }

    synchronized void clearData() {
        paymentInstruments = new EnumMap<>(PIDataType.class);
    }
}

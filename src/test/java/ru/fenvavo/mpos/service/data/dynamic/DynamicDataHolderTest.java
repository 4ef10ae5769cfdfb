/*
 * Exercises the per-session store DynamicDataHolder through its sub-holders: counters, printer
 * counters, session, card readers, work flows, payment instruments and currency. Each test builds
 * a fresh holder, seeds it as the login or registration answer would, and checks what later steps
 * read back. The last test runs a successful registration answer through
 * SendRegisterDataInternalHandlerImpl with a do-nothing AuthorizationService proxy. It then
 * checks, from inside the handler callback, that the currency was already stored.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.List;

import ru.fenvavo.mpos.service.authorization.SendRegisterDataOutputData;
import ru.fenvavo.mpos.service.authorization.network.SendRegisterDataResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.conversion.PaymentInstrumentConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.internal.AuthorizationService;
import ru.fenvavo.mpos.service.internal.impl.handling.SendRegisterDataInternalHandlerImpl;
import ru.fenvavo.mpos.service.network.api_5.authorization.AuthorizationResponse;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIDataTransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * What the service keeps of a session between the login, the payments and the close day.
 */
public class DynamicDataHolderTest {

    @Test
    public void countersRunOnAcrossPaymentsStayForTheCloseDayAndRestartAfterLogOut() {
        DynamicDataHolder holder = new DynamicDataHolder();
        // As the login answer seeds them.
        holder.getCountersDataHolder().setOperationalDayNumber(7);
        holder.getCountersDataHolder().setTransactionNumber(41);
        // At login the last successful number equals the current one; after that, payments advance
        // only the transaction number.
        holder.getCountersDataHolder().setLastSuccessfulTransactionNumber(41);
        holder.getSessionDataHolder().setSession("S-1");

        // Two payments, as the service counts them.
        for (int i = 0; i < 2; i++) {
            // Each payment increments the counter and copies it to the printer counters, so 41
            // plus two increments gives 43 in both.
            holder.getCountersDataHolder().increaseTransactionNumber();
            holder.getCountersPrinterDataHolder().setTransactionNumber(holder.getCountersDataHolder().getTransactionNumber());
        }
        assertEquals(Integer.valueOf(43), holder.getCountersDataHolder().getTransactionNumber());
        assertEquals(Integer.valueOf(43), holder.getCountersPrinterDataHolder().getTransactionNumber());
        // The close day reads the day and number as they stand.
        assertEquals(Integer.valueOf(7), holder.getCountersDataHolder().getOperationalDayNumber());
        // The loop never touches the last successful number, which stays at 41.
        assertEquals(Integer.valueOf(41), holder.getCountersDataHolder().getLastSuccessfulTransactionNumber());

        // clearData sets session and counters to null. The next increase gives 1, so
        // increaseTransactionNumber counts a missing number as zero.
        holder.clearData();
        assertNull(holder.getSessionDataHolder().getSession());
        assertNull(holder.getCountersDataHolder().getOperationalDayNumber());
        holder.getCountersDataHolder().increaseTransactionNumber();
        assertEquals(Integer.valueOf(1), holder.getCountersDataHolder().getTransactionNumber());
    }

    @Test
    public void readersAndWorkFlowsClearedWithNullReadAsEmptyLists() {
        DynamicDataHolder holder = new DynamicDataHolder();
        // The login answer clears the stored readers with null; the reader search reads the list.
        holder.getCardReadersDataHolder().setReadersData(null);
        holder.getWorkFlowDataHolder().setPaymentWorkFlowList(null);
        // A null set is expected to read back as a non-null empty list, so callers that read these
        // lists need no null check.
        assertNotNull(holder.getCardReadersDataHolder().getReadersData());
        assertTrue(holder.getCardReadersDataHolder().getReadersData().isEmpty());
        assertTrue(holder.getWorkFlowDataHolder().getPaymentWorkFlowList().isEmpty());
    }

    @Test
    public void paymentInstrumentsOfTheLoginAnswerDecideWhichOperationsAreAllowed() {
        // CARD lists three operations: PAYMENT, a lower-case "reversal" and an unknown name.
        // ALIPAY also has a type field.
        String json = "[{\"name\":\"CARD\",\"operations\":[\"PAYMENT\",\"reversal\",\"NO_SUCH_OPERATION\"],"
                + "\"parameters\":{\"initKeys\":true,\"operationTimeout\":30}},"
                + "{\"name\":\"ALIPAY\",\"type\":\"SCANNABLE_CODE\",\"operations\":[\"PAYMENT\"]}]";
        // The anonymous TypeToken subclass carries the generic list type to Gson.
        List<PIDataTransaction> instruments = new Gson().fromJson(json, new TypeToken<List<PIDataTransaction>>() {
        }.getType());
        PaymentInstrumentsDataHolder holder = new DynamicDataHolder().getPaymentInstrumentsDataHolder();
        holder.setPaymentInstumentStructureData(new PaymentInstrumentConverter().convert(instruments));

        assertTrue(holder.hasPaymentInstruments());
        assertTrue(holder.isPaymentInstrumentAccess(PIDataType.CARD, PIDataTypeAccess.PAYMENT));
        // The lower-case "reversal" still grants REVERSAL, so operation names match regardless of
        // case.
        assertTrue(holder.isPaymentInstrumentAccess(PIDataType.CARD, PIDataTypeAccess.REVERSAL));
        assertFalse(holder.isPaymentInstrumentAccess(PIDataType.CARD, PIDataTypeAccess.REFUND));
        assertFalse(holder.isPaymentInstrumentAccess(PIDataType.CASH, PIDataTypeAccess.PAYMENT));
        // Only two of the three operations remain: the unknown name is dropped, not kept as a
        // placeholder.
        assertEquals(2, holder.getPaymentInstumentStructureData(PIDataType.CARD).getOperations().size());
        // "initKeys": true becomes isNeedInitKeysRequest.
        assertTrue(holder.getPaymentInstumentStructureData(PIDataType.CARD).getParameters().isNeedInitKeysRequest());
        // ALIPAY with type SCANNABLE_CODE maps to ALIPAY_SCANNABLE_CODE; ALIPAY_STANDARD gets no
        // access.
        assertTrue(holder.getAccessPaymentInstrument(PIDataType.ALIPAY_SCANNABLE_CODE));
        assertFalse(holder.getAccessPaymentInstrument(PIDataType.ALIPAY_STANDARD));

        // Converting null is expected to give data with no instruments, which replaces the earlier
        // list, so every access check is now false.
        holder.setPaymentInstumentStructureData(new PaymentInstrumentConverter().convert(null));
        assertFalse(holder.hasPaymentInstruments());
        assertFalse(holder.isPaymentInstrumentAccess(PIDataType.CARD, PIDataTypeAccess.PAYMENT));
    }

    @Test
    public void theRegistrationAnswerIsStoredBeforeItsHandlerHearsOfIt() {
        final DynamicDataHolder holder = new DynamicDataHolder();
        // A one-element array lets the anonymous handler record what it saw.
        final Currency[] currencySeenByHandler = new Currency[1];
        SendLoginAndPasswordHandler handler = new SendLoginAndPasswordHandler() {
            @Override
            public void handle(SendLoginAndPasswordResult result) {
                // Reads the currency at callback time, which proves the answer was stored before
                // the handler ran.
                currencySeenByHandler[0] = holder.getCurrencyDataHolder().getCurrency();
            }

            @Override
            public void handle(SendLoginAndPasswordResult result, AuthorizationResponse authorizationResponse) {
            }

            @Override
            public void onRepeat(int attemptNumber) {
            }
        };
        // Every method of the proxy returns null, so the handler runs without a real service.
        AuthorizationService authorizationService = (AuthorizationService) Proxy.newProxyInstance(
                AuthorizationService.class.getClassLoader(), new Class[]{AuthorizationService.class},
                (proxy, method, args) -> null);
        // A minimal answer: a session and a currency given only by its numeric code.
        SendRegisterDataResponse answer = new Gson().fromJson(
                "{\"session\":\"S-1\",\"currency\":{\"NumberCode\":643}}", SendRegisterDataResponse.class);

        // A SUCCESSFUL output data carrying the answer goes straight to onResult, which must store
        // the currency before it calls handle.
        new SendRegisterDataInternalHandlerImpl(authorizationService, null, handler, holder, "operator")
                .onResult(new SendRegisterDataOutputData(ResultType.SUCCESSFUL, "00", null, answer));

        assertNotNull(currencySeenByHandler[0]);
        // The numeric code comes back as the three-digit string "643".
        assertEquals("643", currencySeenByHandler[0].getCurrency3DigitCode());
    }
}

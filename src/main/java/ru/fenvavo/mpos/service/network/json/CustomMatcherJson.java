/*
 * Maps a class to the Gson adapter used for it. matchDeserializer returns a lambda for code-based
 * enum-like types, lenient booleans and currency lists, while matchSerializer creates a new
 * serializer instance on every call. Both compare the exact class with equals, so a subclass gets
 * no match. Both return null when no branch matches, so the caller must handle a null result.
 */
package ru.fenvavo.mpos.service.network.json;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.AmountInputType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifierType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyList;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencySymbolPosition;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReceiptPrintingMode;
import ru.fenvavo.mpos.service.data.dynamic.objects.SystemCVMRequirement;
import ru.fenvavo.mpos.service.hardware.network.external.MasterKeyFormModel;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyTypeModel;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.request.enums.ExternalTokenTypeModel;
import ru.fenvavo.mpos.service.network.response.enums.PaymentAdviceType;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;

public class CustomMatcherJson {

    public CustomMatcherJson() {
    }

    /**
     * Checks classes in a fixed order and returns the first match. Most branches read the element
     * with getAsString, so those branches expect a JSON primitive. Only the branches that test je
     * for null supply a default value.
     */
    public JsonDeserializer matchDeserializer(Class classFromObject) {
        if (classFromObject.equals(CardReaderType.class))
            return (JsonDeserializer<CardReaderType>) (je, type, jdc) -> CardReaderType.getByCode(je.getAsString());
        if (classFromObject.equals(PaymentAdviceType.class))
            return (JsonDeserializer<PaymentAdviceType>) (je, type, jdc) -> PaymentAdviceType.getByCode(je.getAsString());
        // "0" and "false" give FALSE, and "1" and "true" give TRUE. Any other string also gives
        // FALSE, and so does a null element; for example "yes" or "TRUE" give FALSE, because the
        // comparisons are case-sensitive.
        if (classFromObject.equals(Boolean.class))
            return (JsonDeserializer<Boolean>) (je, type, jdc) -> (je == null || je.getAsString().equals(
                    "0") || je.getAsString().equals("false")) ?
                    Boolean.FALSE
                    : (je.getAsString().equals("1") || je.getAsString().equals("true")) ?
                    Boolean.TRUE
                    : Boolean.FALSE;
        if (classFromObject.equals(ApplicationIdentifierType.class))
            return (JsonDeserializer<ApplicationIdentifierType>) (je, type, jdc) -> {
                // Starts at UNKNOWN. A null element or "0" gives CONTACT, "1" gives CONTACTLESS,
                // and any other value such as "2" stays UNKNOWN.
                ApplicationIdentifierType identifierType = ApplicationIdentifierType.UNKNOWN;
                if (je == null || je.getAsString().equals("0")) identifierType = ApplicationIdentifierType.CONTACT;
                else if (je.getAsString().equals("1")) identifierType = ApplicationIdentifierType.CONTACTLESS;
                return identifierType;
            };
        // This branch and the SystemCVMRequirement, ReceiptPrintingMode and AmountInputType
        // branches below work the same way. They return a fixed default for a null element
        // (UNKNOWN, NO, MANUAL, DEFAULT) and otherwise resolve the string through the type's
        // getByCode.
        if (classFromObject.equals(ContactlessType.class))
            return (JsonDeserializer<ContactlessType>) (je, type, jdc) -> je == null ?
                    ContactlessType.UNKNOWN
                    : ContactlessType.getByCode(je.getAsString());
        if (classFromObject.equals(SystemCVMRequirement.class))
            return (JsonDeserializer<SystemCVMRequirement>) (je, type, jdc) -> je == null ?
                    SystemCVMRequirement.NO
                    : SystemCVMRequirement.getByCode(je.getAsString());
        // A null element, an empty string and "RIGHT" all give RIGHT without calling getByCode.
        // Any other value, such as "LEFT", is passed to getByCode.
        if (classFromObject.equals(CurrencySymbolPosition.class))
            return (JsonDeserializer<CurrencySymbolPosition>) (je, type, jdc) -> (je == null || je.getAsString().equals("") ||
                    je.getAsString().equals("RIGHT")) ?
                    CurrencySymbolPosition.RIGHT
                    : CurrencySymbolPosition.getByCode(je.getAsString());
        // Accepts either an array of currency objects or a single object, so both yield a
        // CurrencyList. The context deserializes each element as a Currency, and elements are
        // added in array order.
        if (classFromObject.equals(CurrencyList.class))
            return (JsonDeserializer<CurrencyList>) (je, type, jdc) -> {
                List<Currency> currencies = new ArrayList<>();
                CurrencyList currencyList = new CurrencyList(currencies);
                // Any other JSON kind, such as a primitive or JsonNull, throws a RuntimeException
                // whose message names the element's class.
                if (je.isJsonArray())
                    for (JsonElement e : je.getAsJsonArray())
                        currencies.add(jdc.deserialize(e, Currency.class));
                else if (je.isJsonObject())
                    currencies.add(jdc.deserialize(je, Currency.class));
                else throw new RuntimeException("Unexpected JSON type: " + je.getClass());
                return currencyList;
            };
        if (classFromObject.equals(ReceiptPrintingMode.class))
            return (JsonDeserializer<ReceiptPrintingMode>) (je, type, jdc) -> je == null ?
                    ReceiptPrintingMode.MANUAL
                    : ReceiptPrintingMode.getByCode(je.getAsString());
        if (classFromObject.equals(AmountInputType.class))
            return (JsonDeserializer<AmountInputType>) (je, type, jdc) -> je == null ?
                    AmountInputType.DEFAULT
                    : AmountInputType.getByCode(je.getAsString());
        // This branch, the next one, and the CardReaderType and PaymentAdviceType branches have no
        // null check. They pass the raw string straight to getByCode.
        if (classFromObject.equals(TerminalKeyTypeModel.class))
            return (JsonDeserializer<TerminalKeyTypeModel>) (je, type, jdc) -> TerminalKeyTypeModel.getByCode(je.getAsString());
        if (classFromObject.equals(MasterKeyFormModel.class))
            return (JsonDeserializer<MasterKeyFormModel>) (je, type, jdc) -> MasterKeyFormModel.getByCode(je.getAsString());

        // No custom deserializer is provided for any other class.
        return null;
    }

    /**
     * Returns a newly created serializer for each of seven types. CardReaderType and
     * TerminalKeyTypeModel also appear in matchDeserializer, so those two are converted in both
     * directions.
     */
    public JsonSerializer matchSerializer(Class classFromObject) {
        if (classFromObject.equals(TransactionMoneyType.class))
            return new PaymentTypeJsonSerializer();
        if (classFromObject.equals(ActivationType.class))
            return new ActivationTypeSerializer();
        if (classFromObject.equals(CardTransType.class))
            return new CardTransTypeSerializer();
        if (classFromObject.equals(OperationType.class))
            return new OperationTypeSerializer();
        if (classFromObject.equals(CardReaderType.class))
            return new CardReaderTypeSerializer();
        if (classFromObject.equals(TerminalKeyTypeModel.class))
            return new TerminalKeyTypeModelSerializer();
        if (classFromObject.equals(ExternalTokenTypeModel.class))
            return new ExternalTokenTypeSerializer();
        // Other classes get no custom serializer.
        return null;
    }

}

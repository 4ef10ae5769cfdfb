/*
 * Builds the reader library's TransactionData from TransactionComponents. Currency, exponent,
 * country code, capabilities and amount are copied straight across. Transaction type, contact
 * reader type and the contactless limit are delegated to their own converter classes, and
 * contactless mode and terminal type are resolved through static lookups on the library's enums.
 * Null input returns null, a missing contactless mode falls back to CHIP, and missing custom
 * terminal settings leave the two power-management times unset.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import com.example.dmitry.roamlib.data.external.TransactionData;
import com.example.dmitry.roamlib.enums.ContactlessModeRoam;
import com.example.dmitry.roamlib.enums.TerminalType;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.limits.ConverterContactlessLimitComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.readers.type.ConverterReaderTypeContactRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeRoam;

public class ConverterTransactionComponentsRoam extends ConverterTransactionComponents<TransactionData> {
    @Override
    public TransactionData createTransactionComponents(TransactionComponents transactionComponents) {
        if (transactionComponents == null) {
            return null;
        }

        TransactionData transactionData = new TransactionData();
        transactionData.setCurrency(transactionComponents.getCurrency());
        transactionData.setCurrencyExponent(transactionComponents.getCurrencyExponent());
        transactionData.setCountryCode(transactionComponents.getCountryCode());
        transactionData.setTerminalCapabilities(transactionComponents.getTerminalCapabilities());
        transactionData.setAmount(transactionComponents.getAmount());
        transactionData.setTypeTransRoam(new ConverterTransTypeRoam().createTransType(transactionComponents.getTransactionType()));
        // The stripe success configuration flag is forced to true for every transaction, whatever
        // the input components hold.
        transactionData.setStripeSuccessConfiguration(true);
        transactionData.setTypeReaderContactRoam(new ConverterReaderTypeContactRoam().createReaderTypeContact(transactionComponents.getReaderTypeContact()));
        ContactlessLimit limit = transactionComponents.getLimit();
        // The transaction type is passed alongside the limit, so the limit converter has both when
        // it builds the library's limit object.
        transactionData.setLimit(new ConverterContactlessLimitComponentsRoam().createContactlessLimitComponents(limit, transactionComponents.getTransactionType()));
        ContactlessMode contactlessMode = null;
        // Falling back to ContactlessMode.CHIP keeps the isChip/isMagnetic calls below from
        // dereferencing null; the two booleans, not the enum itself, select the
        // ContactlessModeRoam value.
        if (transactionComponents.getContactlessMode() != null) {
            contactlessMode = transactionComponents.getContactlessMode();
        } else {
            contactlessMode = ContactlessMode.CHIP;
        }
        transactionData.setContactlessModeRoam(ContactlessModeRoam.getContactLessMode(contactlessMode.isChip(), contactlessMode.isMagnetic()));
        transactionData.setAdditionalCapabilities(transactionComponents.getAdditionalTerminalCapabilities());
        transactionData.setTerminalType(TerminalType.getTerminalType(transactionComponents.getTerminalTypeHex()));
        // Both times come from the same optional settings object, so they are set together or not
        // at all.
        if (transactionComponents.getCustomSettingTerminal() != null) {
            transactionData.setShutDownModeTime(transactionComponents.getCustomSettingTerminal().getShutDownModeTime());
            transactionData.setEnergySaverModeTime(transactionComponents.getCustomSettingTerminal().getEnergySaverModeTime());
        }

        return transactionData;
    }
}

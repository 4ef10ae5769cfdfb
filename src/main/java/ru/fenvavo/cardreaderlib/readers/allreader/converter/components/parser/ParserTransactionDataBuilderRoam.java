/*
 * Abstract Roam builder that fills any ParserData subtype, which a subclass creates through
 * createParserData. From the settings section it takes terminal capabilities, 9F1D, limits and
 * TACs; from the terminal profile it takes PIN bypass; from the card data it takes payment-system
 * format and card type. Limits and TACs always go through the Roam converters, even when null, so
 * defaults apply.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser;

import com.example.dmitry.roamlib.data.external.ParserData;

import ru.fenvavo.cardreaderlib.consts.DefaultValue;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.limits.ConverterContactlessLimitComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.tacs.ConverterTacsComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.formats.ConverterCardFormatTypeRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type.ConverterCardTransTypeRoam;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

public abstract class ParserTransactionDataBuilderRoam<T extends ParserData> extends ParserTransactionDataBuilder<T> {

    @Override
    public T build(ParserComponents parserComponents, TransactionComponents transactionComponents) {
        // transactionComponents may be null, but parserComponents may not.
        if(parserComponents == null) {
            return null;
        }
        // Subclass hook, called once per build, so each call fills a new object.
        T parserData = createParserData();

        CardData cardData = parserComponents.getCardData();

        // These stay null without a settings section; the limit converter then returns its
        // defaults.
        ContactlessLimit contactlessLimit = null;
        TacsComponents tacsComponents = null;
        if(parserComponents.getSettingsSection() != null) {
            // The settings section's capabilities win, falling back to the start capabilities from
            // the transaction components and then DefaultValue.
            parserData.setTerminalCapabilities(EmptyUtil.valueOrDefault(parserComponents.getSettingsSection().getTerminalCapabilities(),
                    getStartTerminalCapabilitiesOrDefault(transactionComponents)));
            parserData.setT9f1d(parserComponents.getSettingsSection().getT9f1d());
            contactlessLimit = parserComponents.getSettingsSection().getLimit();
            tacsComponents = parserComponents.getSettingsSection().getTacsComponents();
        }

        if(transactionComponents != null && transactionComponents.getTerminalProfileData() != null) {
            parserData.setPinByPass(transactionComponents.getTerminalProfileData().isPinByPassAllowed());
        }

        // The transaction type passed is null, so the refund check inside the converter sees no
        // concrete type.
        parserData.setLimit(new ConverterContactlessLimitComponentsRoam().createContactlessLimitComponents(contactlessLimit, null));

        parserData.setTacsData(new ConverterTacsComponentsRoam().createTacsComponents(tacsComponents));

        parserData.setTypeCardFormatRoam(new ConverterCardFormatTypeRoam().createCardFormatType(cardData.getPaymentSystem()));
        parserData.setTypeCardTransRoam(new ConverterCardTransTypeRoam().forward(cardData.getCardType()));

        return parserData;
    }

    protected abstract T createParserData();

    /**
     * Null components, or null or empty capabilities, yield DefaultValue.terminalCapabilities;
     * otherwise the transaction's own value is returned.
     */
    private String getStartTerminalCapabilitiesOrDefault(TransactionComponents transactionComponents) {
        if(transactionComponents == null
                || transactionComponents.getTerminalCapabilities() == null
                || transactionComponents.getTerminalCapabilities().isEmpty())
            return DefaultValue.terminalCapabilities;
        else
            return transactionComponents.getTerminalCapabilities();
    }
}

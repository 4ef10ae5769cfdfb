/*
 * Roam builder for magnetic-stripe PIN data: it reuses the common Roam build on a
 * PinCodeMagneticData, then adds a fixed key locator and the last four PAN digits from the card
 * data.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser;

import com.example.dmitry.roamlib.data.external.PinCodeMagneticData;

import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;

public class ParserMagneticTransactionDataBuilderRoam extends ParserTransactionDataBuilderRoam<PinCodeMagneticData> {
    /**
     * Fixed key locator string set on every built object.
     */
    private String keyLocator = "00010001";

    @Override
    protected PinCodeMagneticData createParserData() {
        return new PinCodeMagneticData();
    }

    @Override
    public PinCodeMagneticData build(ParserComponents parserComponents, TransactionComponents transactionComponents) {
        // A null parserComponents makes super.build return null, and the next line would then
        // fail, so callers must pass non-null components.
        PinCodeMagneticData pinCodeMagneticData = super.build(parserComponents, transactionComponents);

        pinCodeMagneticData.setKeyLocator(keyLocator);
        pinCodeMagneticData.setLast4Pan(parserComponents.getCardData().getLast4DigitsCardNumber());

        return pinCodeMagneticData;
    }

}

/*
 * Copies the country and currency codes into a Roam AidsComponentData. The transaction type and
 * contact reader type are translated through their Roam enum converters.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.application.identifier;

import com.example.dmitry.roamlib.data.external.AidsComponentData;

import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.readers.type.ConverterReaderTypeContactRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeRoam;

/**
 * The context AIDs are written for, in the Roam library's form.
 */
public class ConverterApplicationIdComponentsRoam {
    public AidsComponentData createApplicationComponents(ApplicationIdComponents applicationIdComponents) {
        // A null input gives null, not an empty component object.
        if (applicationIdComponents == null) {
            return null;
        }
        AidsComponentData data = new AidsComponentData();
        data.setCountryCode(applicationIdComponents.getCountryCode());
        data.setCurrencyCode(applicationIdComponents.getCurrencyCode());
        // ConverterTransTypeRoam and ConverterReaderTypeContactRoam do the enum translation, so a
        // new transaction or reader type needs handling there, not here.
        data.setTypeTransRoam(new ConverterTransTypeRoam().createTransType(applicationIdComponents.getTransactionType()));
        data.setTypeReaderContactRoam(new ConverterReaderTypeContactRoam().createReaderTypeContact(applicationIdComponents.getReaderTypeContact()));
        return data;
    }
}

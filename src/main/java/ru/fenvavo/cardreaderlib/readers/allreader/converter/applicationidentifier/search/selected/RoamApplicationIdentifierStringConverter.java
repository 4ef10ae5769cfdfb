package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected;

import com.example.dmitry.roamlib.external.ApplicationIdentifier;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.ApplicationId;

/**
 * Shows an application a card offers on a Roam reader by its label, keyed by its full AID.
 */
public class RoamApplicationIdentifierStringConverter extends NullableConverter<ApplicationIdentifier, ApplicationId> {
    @Override
    protected ApplicationId convertForward(ApplicationIdentifier applicationIdentifier) {
        return new ApplicationId(applicationIdentifier.getApplicationLabel(), applicationIdentifier.getAID());
    }
}

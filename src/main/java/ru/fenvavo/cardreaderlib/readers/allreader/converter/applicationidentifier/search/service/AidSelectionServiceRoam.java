/*
 * Pairs the Roam applications a card offers with entries built by
 * RoamApplicationIdentifierStringConverter. The user sees their labels, and a chosen AID string
 * leads back to the Roam object.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service;

import com.example.dmitry.roamlib.external.ApplicationIdentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.readers.allreader.converter.MultiSelectionService;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.RoamApplicationIdentifierStringConverter;

/**
 * Choice among the applications a card offers on a Roam reader.
 */
public class AidSelectionServiceRoam extends MultiSelectionService<ApplicationIdentifier> {
    /**
     * Adds no state of its own; all lookups are inherited from MultiSelectionService.
     */
    public AidSelectionServiceRoam(List<ApplicationIdentifier> objectsForChoice,
                                   RoamApplicationIdentifierStringConverter converter) {
        super(objectsForChoice, converter);
    }
}

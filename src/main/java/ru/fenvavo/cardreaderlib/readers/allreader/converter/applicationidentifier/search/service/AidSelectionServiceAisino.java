/*
 * Offers a list of Aisino applications for choice through MultiSelectionService, with the Aisino
 * converter presenting each as a library ApplicationId. It also carries a Synchronization of
 * Integer, stored as given by the constructor, that callers reach through getSynchronization; this
 * class does not read it.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service;

import java.util.List;

import ru.fenvavo.aisino_common.data.ApplicationForManualSelection;
import ru.fenvavo.cardreaderlib.data.Synchronization;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.MultiSelectionService;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.AisinoApplicationForManualSelectionConverter;

public class AidSelectionServiceAisino
        extends MultiSelectionService<ApplicationForManualSelection> {

    private final Synchronization<Integer> synchronization;

    public AidSelectionServiceAisino(List<ApplicationForManualSelection> objectsForChoice,
                                     AisinoApplicationForManualSelectionConverter converter,
                                     Synchronization<Integer> synchronization) {
        super(objectsForChoice, converter);
        this.synchronization = synchronization;
    }

    public Synchronization<Integer> getSynchronization() {
        return synchronization;
    }

}

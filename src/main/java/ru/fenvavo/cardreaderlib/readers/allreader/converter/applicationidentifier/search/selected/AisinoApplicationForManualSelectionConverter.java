/*
 * Maps an Aisino manual-selection application to the library's ApplicationId, keeping only its
 * label and putting an empty string in the second field.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected;

import ru.fenvavo.aisino_common.data.ApplicationForManualSelection;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.ApplicationId;

public class AisinoApplicationForManualSelectionConverter
        extends NullableConverter<ApplicationForManualSelection, ApplicationId> {

    @Override
    protected ApplicationId convertForward(ApplicationForManualSelection applicationForManualSelection) {
        return new ApplicationId(applicationForManualSelection.getLabel(), "");
    }

}

/*
 * Maps an ApplicationIdentifier onto an ApplicationIdentifierForDb by copying each field through
 * the builder. A null input returns null without building anything, because the NullableConverter
 * base handles it.
 */
package ru.fenvavo.util.spirelib.api.dto.convert;

import ru.fenvavo.util.spirelib.api.dto.ApplicationIdentifier;
import ru.fenvavo.util.spirelib.api.dto.ApplicationIdentifierForDb;

public class ApplicationIdentifierToApplicationIdentifierForDbConverter extends
        NullableConverter<ApplicationIdentifier, ApplicationIdentifierForDb> {

    @Override
    protected ApplicationIdentifierForDb convertForward(ApplicationIdentifier applicationIdentifier) {
        return new ApplicationIdentifierForDb.Builder()
                .rid(applicationIdentifier.getRid())
                .pix(applicationIdentifier.getPix())
                .applicationVersionNumber(applicationIdentifier.getApplicationVersionNumber())
                .floorLimit(applicationIdentifier.getFloorLimit())
                .terminalActionCodeData(new TerminalActionCodeDataToTerminalActionCodeDataForDbConverter()
                        .convert(applicationIdentifier.getTerminalActionCodeData()))
                .build();
    }
}

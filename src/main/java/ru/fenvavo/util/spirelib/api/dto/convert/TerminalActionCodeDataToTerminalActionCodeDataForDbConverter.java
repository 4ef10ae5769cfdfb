/*
 * Copies the three terminal action code values (default, denial and online) from a
 * TerminalActionCodeData into a new TerminalActionCodeDataForDb.
 */
package ru.fenvavo.util.spirelib.api.dto.convert;

import ru.fenvavo.util.spirelib.api.dto.TerminalActionCodeData;
import ru.fenvavo.util.spirelib.api.dto.TerminalActionCodeDataForDb;

public class TerminalActionCodeDataToTerminalActionCodeDataForDbConverter extends
        NullableConverter<TerminalActionCodeData, TerminalActionCodeDataForDb> {

    @Override
    protected TerminalActionCodeDataForDb convertForward(TerminalActionCodeData terminalActionCodeData) {
        // The arguments are positional, so this order is what places each value in the new object.
        return new TerminalActionCodeDataForDb(
                terminalActionCodeData.getTacDefault()
                , terminalActionCodeData.getTacDenial()
                , terminalActionCodeData.getTacOnline()
        );
    }
}

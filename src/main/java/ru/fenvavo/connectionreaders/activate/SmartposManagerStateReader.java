/*
 * Variant of ManagerStateReader for smart-POS terminals: the connection lifecycle is inherited
 * unchanged, but both Bluetooth receiver hooks are emptied. As a result, connecting registers
 * nothing, and adapter or link events never stop the reader.
 */
package ru.fenvavo.connectionreaders.activate;

import android.content.Context;

import ru.fenvavo.cardreaderlib.database.ObjectDatabase;
import ru.fenvavo.cardreaderlib.pin.ExternalPinFormProvider;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;

public class SmartposManagerStateReader extends ManagerStateReader {

    public SmartposManagerStateReader(Context context, ObjectDatabase objectDatabase, ExternalPinFormProvider externalPinFormProvider) {
        super(context, objectDatabase, externalPinFormProvider);
    }

    public SmartposManagerStateReader(Context context, ConnectionReader connectionReader, ObjectDatabase objectDatabase, ExternalPinFormProvider externalPinFormProvider) {
        super(context, connectionReader, objectDatabase, externalPinFormProvider);
    }

    /**
     * Both hooks are overridden together. Overriding only registration would leave the base
     * class's unregister calling the context and logging a warning on each disconnect.
     */
    @Override
    protected void registerReceiver() {
        //no bluetooth receiver is registered on smartpos
    }

    @Override
    protected void unregisterReceiver() {
        //no bluetooth receiver is registered on smartpos
    }
}

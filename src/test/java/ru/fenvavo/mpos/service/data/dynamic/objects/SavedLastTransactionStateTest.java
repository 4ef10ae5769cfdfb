/*
 * Checks that LastTransactionHolder saves its record through ObjectDataBaseManager and can load it
 * again. The store is an in-memory map that keeps Gson copies, so only what survives serialization
 * comes back. The test sets the reader identity, saves a payment and updates its status. It then
 * re-inits the holder as a restart would and loads the record by reader type and serial.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.data.interfaces.ObjectDataBase;
import ru.fenvavo.mpos.service.hardware.configuration.database.ObjectDataBaseManager;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The last payment's state is kept per reader while it runs and read back after a restart, so an
 * unfinished payment can be reversed.
 */
public class SavedLastTransactionStateTest {

    /**
     * Keeps copies, not the objects themselves, as a store on disk does.
     */
    private static class CopyingDataBase implements ObjectDataBase {
        /**
         * json holds the serialized form of each key, and types holds the runtime class to rebuild
         * it as.
         */
        private final Gson gson = new Gson();
        private final Map<String, String> json = new HashMap<>();
        private final Map<String, Class<?>> types = new HashMap<>();

        @Override
        public <T> void write(String key, T object) {
            // Stores JSON, so later changes to the written object do not show on read, just as
            // with a store on disk.
            json.put(key, gson.toJson(object));
            types.put(key, object.getClass());
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T read(String key) {
            // A missing key gives null. Otherwise it builds a fresh object of the class recorded
            // at write time.
            return json.containsKey(key) ? (T) gson.fromJson(json.get(key), types.get(key)) : null;
        }

        @Override
        public void delete(String key) {
            json.remove(key);
            types.remove(key);
        }

        @Override
        public List<String> getAllKeys() {
            // Returns a copy of the keys, so changing the list does not change the map.
            return new ArrayList<>(json.keySet());
        }
    }

    @Test
    public void lastPaymentStateIsKeptPerReaderAndReadBackAfterRestart() {
        // Registers the copying store as the backing database.
        ObjectDataBaseManager.init(null, null, new CopyingDataBase(), false);

        LastTransactionHolder.init();
        LastTransactionHolder holder = LastTransactionHolder.getInstance();
        holder.setInformationReader(CardReaderType.FAKE_READER.getCode(), "SN-17");
        holder.setLastTransaction(new SavedLastTransactionData.Builder("411111******1111", 1500L, 3, 12)
                .acceptReversal(true)
                .macData(new MacData("INV-12", "EXT-1"))
                .build());
        // A newly set transaction starts as IN_PROCESS.
        assertEquals(Status.IN_PROCESS, holder.getLastTransaction().getStatus());
        // The status change must reach the store, because the reload below expects SUCCESS.
        holder.updateLastTransactionStatus(Status.SUCCESS);

        // A restart starts empty until the reader's record is loaded.
        LastTransactionHolder.init();
        assertNull(LastTransactionHolder.getInstance().getLastTransaction());
        // Loading by the same reader type and serial restores the amount, day, number and MAC
        // data.
        LastTransactionHolder.getInstance().loadLastTransactionDataBase(CardReaderType.FAKE_READER.getCode(), "SN-17");
        SavedLastTransactionData back = LastTransactionHolder.getInstance().getLastTransaction();
        assertEquals(Status.SUCCESS, back.getStatus());
        assertEquals(Long.valueOf(1500L), back.getAmount());
        assertEquals(Integer.valueOf(3), back.getOperDay());
        assertEquals(Integer.valueOf(12), back.getTransNum());
        assertEquals("INV-12", back.getMacData().getInvoiceNumber());

        // A different serial finds nothing, and getLastTransaction becomes null instead of keeping
        // the SN-17 record.
        LastTransactionHolder.getInstance().loadLastTransactionDataBase(CardReaderType.FAKE_READER.getCode(), "SN-OTHER");
        assertNull(LastTransactionHolder.getInstance().getLastTransaction());
    }
}

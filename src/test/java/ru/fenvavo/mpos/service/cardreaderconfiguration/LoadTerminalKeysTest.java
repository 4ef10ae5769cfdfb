/*
 * Drives the card reader configuration module's key load against an in-memory reader and checks
 * the single answer it gives for a whole list of keys. The stub reader records each key it is
 * asked to write and answers by the key's prefix, so a test chooses success, unsupported or a
 * reader error for each key just by how it names it. A helper builds the key list, starts the load
 * and blocks on a latch until the callback fires, then returns what the callback received. One
 * case has every key accepted; in the other a key in the middle is refused, and the recorded
 * writes show where the load stopped.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Loading terminal keys into the reader answers once for the whole list: done when every key is
 * written (or the reader keeps no keys), the reader's error at the first key it refuses.
 */
public class LoadTerminalKeysTest {

    /** A reader that answers each key write as told by the key's value. */
    private static class KeyReader extends CardReaderConv {
        /**
         * Synchronized because the module may call writeKey from another thread. The list keeps
         * call order, and the tests compare it with the exact keys expected.
         */
        final List<String> written = Collections.synchronizedList(new ArrayList<String>());

        KeyReader() {
            super(null);
        }

        @Override
        public void writeKey(KeyData keyData, ConfigurationStatusTransactionHandlerConv handler) {
            written.add(keyData.getKey());
            // The prefix decides the answer: "BAD…" reports the first AllReaderErrorConv constant
            // as the reader's error, "NONE…" reports the method as unsupported, and anything else
            // succeeds. The key is recorded before the answer, so a refused key still shows in
            // written.
            if (keyData.getKey().startsWith("BAD")) {
                handler.onError(AllReaderErrorConv.values()[0]);
            } else if (keyData.getKey().startsWith("NONE")) {
                handler.unsupportedMethod();
            } else {
                handler.success();
            }
        }
    }

    /**
     * Wraps each string as a TPK key with a fixed check value and a null last argument, and runs
     * loadTerminalKeys on a fresh module. It waits up to ten seconds for the callback; no answer
     * fails the test with "no answer" instead of returning null.
     */
    private static BaseOutputData<BaseResponse> load(KeyReader reader, String... keys) throws InterruptedException {
        List<KeyData> keyData = new ArrayList<>();
        for (String key : keys) {
            keyData.add(new KeyData(key, "KCV", KeyType.TPK, null));
        }
        // A count of one: the test expects exactly one callback for the whole list, and a second
        // one would go unseen.
        final CountDownLatch answered = new CountDownLatch(1);
        final AtomicReference<BaseOutputData<BaseResponse>> result = new AtomicReference<>();
        new CardReaderConfigurationModuleImpl(null).loadTerminalKeys(keyData, reader, outputData -> {
            result.set(outputData);
            answered.countDown();
        });
        assertTrue("no answer", answered.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void allKeysWrittenIsAnsweredAsDone() throws Exception {
        KeyReader reader = new KeyReader();
        // "NONE" is answered as unsupported, yet the result is still SUCCESSFUL, and all three
        // keys were offered in order.
        assertEquals(ResultType.SUCCESSFUL, load(reader, "K1", "K2", "NONE").getResultType());
        assertEquals(Arrays.asList("K1", "K2", "NONE"), reader.written);
    }

    @Test
    public void aRefusedKeyStopsTheLoadWithTheReadersError() throws Exception {
        KeyReader reader = new KeyReader();
        BaseOutputData<BaseResponse> result = load(reader, "K1", "BAD", "K3");
        assertEquals(ResultType.WITH_ERROR, result.getResultType());
        assertEquals(AllReaderErrorConv.values()[0].getFinalDescriptionError(), result.getDescription());
        // Only K1 and BAD were written, so the module does not go on to K3 after a refusal. The
        // description is the error's final description text.
        assertEquals(Arrays.asList("K1", "BAD"), reader.written);
    }
}

/*
 * Checks two process-wide singletons the card flows share: the operation id holder and the
 * dictionary holder. Their state outlives a single test, so each test resets it first. The first
 * test shows that clear invalidates any id captured before it, even after a new id is added. The
 * second shows how successive dictionary updates merge and how a lookup falls back when a language
 * lacks a text.
 */
package ru.fenvavo.mpos.service.data;

import org.junit.Test;

import java.util.HashMap;

import ru.fenvavo.mpos.service.data.dictionary.DictionaryCore;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryHolder;
import ru.fenvavo.mpos.service.data.dictionary.LanguageCore;
import ru.fenvavo.mpos.service.data.dictionary.MessageCore;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Device-wide holders the card flows rely on.
 */
public class DataHoldersTest {

    @Test
    public void cancellingTheClientDropsTheRunningOperationSoItsLateAnswersAreIgnored() {
        OperationIdHolder holder = OperationIdHolder.getInstance();
        // The singleton keeps state between tests, so it is cleared before and after use. An empty
        // holder gives null from getAnyId.
        holder.clear();
        assertNull(holder.getOperationIdList().getAnyId());

        OperationId payment = new OperationId();
        holder.addOperationId(payment);
        // A reader handler keeps the id it was created under.
        OperationId kept = holder.getOperationIdList().getAnyId();
        assertSame(payment, kept);
        assertTrue(holder.hasId(kept));

        // After clear the old id stays unknown, even once a different id is registered. A handler
        // that still holds kept therefore sees its operation as gone for good.
        holder.clear();
        assertFalse(holder.hasId(kept));
        OperationId next = new OperationId();
        holder.addOperationId(next);
        assertFalse(holder.hasId(kept));
        assertSame(next, holder.getOperationIdList().getAnyId());
        holder.clear();
    }

    @Test
    public void dictionaryUpdatesAddTextsKeepOthersAndFallBackToEnglishThenTheCode() {
        // init resets the dictionary so texts from earlier tests don't leak in.
        DictionaryHolder.init();
        HashMap<LanguageCore, HashMap<MessageCore, String>> first = new HashMap<>();
        first.put(LanguageCore.English, new HashMap<MessageCore, String>());
        first.get(LanguageCore.English).put(MessageCore.AisinoA90OnlinePin, "Please enter online PIN");
        first.get(LanguageCore.English).put(MessageCore.AisinoPinpadCompleted, "COMPLETED");
        first.put(LanguageCore.Russian, new HashMap<MessageCore, String>());
        first.get(LanguageCore.Russian).put(MessageCore.AisinoPinpadCompleted, "ОДОБРЕНО");
        // First update: English has two messages, Russian has one.
        DictionaryHolder.getInstance().updateDictionary(new DictionaryCore(first));

        HashMap<LanguageCore, HashMap<MessageCore, String>> second = new HashMap<>();
        second.put(LanguageCore.Russian, new HashMap<MessageCore, String>());
        second.get(LanguageCore.Russian).put(MessageCore.AisinoPinpadDeclined, "ОТКАЗ");
        // The second update adds a Russian text and maps Completed to null. The test expects the
        // earlier "ОДОБРЕНО" to survive, so a null value in an update does not erase an existing
        // text.
        second.get(LanguageCore.Russian).put(MessageCore.AisinoPinpadCompleted, null);
        DictionaryHolder.getInstance().updateDictionary(new DictionaryCore(second));

        DictionaryCore dictionary = DictionaryHolder.getInstance().getDictionary();
        assertEquals("ОДОБРЕНО", dictionary.getString(LanguageCore.Russian, MessageCore.AisinoPinpadCompleted));
        assertEquals("ОТКАЗ", dictionary.getString(LanguageCore.Russian, MessageCore.AisinoPinpadDeclined));
        // Russian has no OnlinePin text, so the lookup falls back to the English one.
        assertEquals("Please enter online PIN", dictionary.getString(LanguageCore.Russian, MessageCore.AisinoA90OnlinePin));
        // AmountHint is in neither language, so getString returns the message's code itself.
        assertEquals(MessageCore.AisinoPinpadAmountHint.getCode(),
                dictionary.getString(LanguageCore.Russian, MessageCore.AisinoPinpadAmountHint));
    }
}

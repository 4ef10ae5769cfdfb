/*
 * Keeps the localized message strings that the rest of the code reads through the static
 * getString, starting from built-in English, Turkmen and Russian tables and letting callers fold
 * new strings into them. The current dictionary lives in one static volatile field shared across
 * instances. updateDictionary builds a complete replacement by passing each old and new string
 * through MergeUtils.mergeWithoutRemoving, then swaps the field in a single write. getString works
 * before init, while updateDictionary needs the instance that init creates and getInstance
 * returns. Repeated init calls replace that instance but keep whatever updates the static field
 * already holds.
 */
package ru.fenvavo.aisino_a90lib;

import java.util.HashMap;

import ru.fenvavo.aisino_a90lib.utils.MergeUtils;
import ru.fenvavo.aisino_common.dictionary.DictionaryAisino;
import ru.fenvavo.aisino_common.dictionary.LanguageAisino;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;

/**
 * Used to update default dictionaries and get up to date strings.
 */
public class DictionaryHolder {
    /**
     * Dictionary that getString reads. This class only ever replaces it as a whole and never edits
     * it in place, and volatile makes a value written by updateDictionary visible to threads that
     * read it later.
     */
    private static volatile DictionaryAisino fullDictionaryReaders;
    /**
     * Built-in tables created once when the class loads; in this class they are used only to seed
     * fullDictionaryReaders.
     */
    private static final DictionaryAisino DEFAULT_DICTIONARY_READERS;
    /**
     * Set only by init and read only by getInstance, both synchronized on the class, so the two
     * never interleave.
     */
    private static DictionaryHolder instance;

    static {
        // The default must exist before the first getString call, so the static block installs it
        // as the current dictionary without needing init.
        DEFAULT_DICTIONARY_READERS = creteDefaultDictionary();
        fullDictionaryReaders = DEFAULT_DICTIONARY_READERS;
    }

    /**
     * Fails fast with IllegalStateException until init has run at least once.
     */
    public static synchronized DictionaryHolder getInstance() {
        if (instance == null)
            throw new IllegalStateException("DictionaryReaders Holder has not been initialized!");
        return instance;
    }

    /**
     * Each call creates a fresh instance but does not touch fullDictionaryReaders, so updates
     * merged earlier stay in effect.
     */
    public static synchronized void init() {
        instance = new DictionaryHolder();
    }

    private DictionaryHolder() {
        creteDefaultDictionary();
    }

    /**
     * Merges newDictionary into the current strings; a null dictionary, or one whose full map is
     * null, leaves everything unchanged. The result holds only the languages that newDictionary
     * has as keys. For example, if the current dictionary has english, turkmen and russian and
     * newDictionary has only russian, afterwards only russian remains, with each of its messages
     * merged from both sides.
     */
    public void updateDictionary(DictionaryAisino newDictionary) {
        if ((newDictionary != null) && (newDictionary.getFullDictionary() != null)) {
            HashMap<LanguageAisino, HashMap<MessageAisino, String>> updatedFullDictionury = new HashMap<LanguageAisino, HashMap<MessageAisino, String>>();
            for (LanguageAisino lang : newDictionary.getFullDictionary().keySet()) {
                updatedFullDictionury.put(lang, mergeOne(lang, fullDictionaryReaders, newDictionary));
            }
            // The map is filled completely in a local variable before this single volatile write,
            // so getString callers see either the previous dictionary or the whole new one, never
            // a partly merged one.
            fullDictionaryReaders = new DictionaryAisino(updatedFullDictionury);
        }
    }

    /**
     * Builds one language's message map by walking every MessageAisino constant rather than the
     * keys either side holds, so each constant is offered to the merge whichever dictionary
     * contains it.
     */
    private HashMap<MessageAisino, String> mergeOne(LanguageAisino lang, DictionaryAisino old, DictionaryAisino newDictionary) {
        HashMap<MessageAisino, String> updatedDictionary = new HashMap<MessageAisino, String>();
        MessageAisino[] messages;
        int count = (messages = MessageAisino.values()).length;
        for (int i = 0; i < count; ++i) {
            MessageAisino message = messages[i];
            // The old value comes from the current dictionary and the new value from the update,
            // both looked up under the same language and message; MergeUtils decides which string,
            // or null, comes out.
            final String updated = MergeUtils.mergeWithoutRemoving(old.getDictionaryByLanguage(lang).get(message), newDictionary.getDictionaryByLanguage(lang).get(message));
            // A null merge result leaves the message out, so the returned map can hold fewer
            // entries than MessageAisino has constants.
            if (updated != null) {
                updatedDictionary.put(message, updated);
            }
        }
        return updatedDictionary;
    }

    /**
     * Static and independent of init; it delegates to whichever dictionary fullDictionaryReaders
     * holds at the moment of the call.
     */
    public static String getString(MessageAisino message) {
        return fullDictionaryReaders.getString(message);
    }

    /**
     * Builds the built-in tables with double-brace initialization: each map is an anonymous
     * HashMap subclass whose instance initializer fills it.
     */
    private static DictionaryAisino creteDefaultDictionary() {
        return new DictionaryAisino(new HashMap<LanguageAisino, HashMap<MessageAisino, String>>() {
            {
                // The English table has distinct wording for each combination of card-entry
                // methods, such as insert or swipe versus insert, tap or swipe.
                this.put(LanguageAisino.english, new HashMap<MessageAisino, String>() {
                    {
                        this.put(MessageAisino.AisinoA90OfflinePin, "Please enter offline PIN");
                        // Remain1 reads as the last try rather than showing a count, while Remain2
                        // to Remain4 show the number of attempts left.
                        this.put(MessageAisino.AisinoA90OfflinePinRemain1, "Please enter offline PIN (Last try)");
                        this.put(MessageAisino.AisinoA90OfflinePinRemain2, "Please enter offline PIN (Remain: 2)");
                        this.put(MessageAisino.AisinoA90OfflinePinRemain3, "Please enter offline PIN (Remain: 3)");
                        this.put(MessageAisino.AisinoA90OfflinePinRemain4, "Please enter offline PIN (Remain: 4)");
                        this.put(MessageAisino.AisinoA90OnlinePin, "Please enter online PIN");
                        this.put(MessageAisino.AisinoA90CompletingTransaction, "Complete transaction");
                        this.put(MessageAisino.AisinoA90ContactlessMessage, "Please tap card");
                        this.put(MessageAisino.AisinoA90ContactMessage, "Please insert card");
                        this.put(MessageAisino.AisinoA90ReadSuccess, "Read success");
                        this.put(MessageAisino.AisinoA90InputPWD, "enter pin");
                        // The three button labels are stored as one space-separated string rather
                        // than as separate messages.
                        this.put(MessageAisino.AisinoA90DefaultBottomButtonsText, "Cancel Clear Done");
                        this.put(MessageAisino.AisinoPinpadAmountHint,"");
                        this.put(MessageAisino.AisinoPinpadStatusUseChip, "Use chip");
                        this.put(MessageAisino.AisinoPinpadStatusRemoveCard, "Remove card");
                        this.put(MessageAisino.AisinoPinpadStatusTapCard, "Tap card");
                        this.put(MessageAisino.AisinoPinpadStatusSwipeCard, "Swipe card");
                        this.put(MessageAisino.AisinoPinpadStatusInsertCard, "Insert card");
                        this.put(MessageAisino.AisinoPinpadStatusInsertOrSwipeCard, "Insert or swipe card");
                        this.put(MessageAisino.AisinoPinpadStatusTapOrSwipeCard, "Tap or swipe card");
                        this.put(MessageAisino.AisinoPinpadStatusInsertOrTapCard, "Insert or tap card");
                        this.put(MessageAisino.AisinoPinpadStatusInsertOrTapOrSwipeCard, "Insert, tap or swipe card");
                        this.put(MessageAisino.AisinoPinpadStatusCompleteMobileInstructions, "Complete mobile instructions");
                        this.put(MessageAisino.RubCurrency, "RUB");
                        this.put(MessageAisino.BynCurrency, "BYN");
                        this.put(MessageAisino.UsdCurrency, "USD");
                        this.put(MessageAisino.EurCurrency, "EUR");
                        this.put(MessageAisino.KztCurrency, "KZT");
                        this.put(MessageAisino.KwdCurrency, "KWD");
                        this.put(MessageAisino.JpyCurrency, "JPY");
                        this.put(MessageAisino.GelCurrency, "GEL");
                        this.put(MessageAisino.TmtCurrency, "TMT");
                        this.put(MessageAisino.AisinoPinpadCompleted, "APPROVED");
                        this.put(MessageAisino.AisinoPinpadDeclined, "DECLINED");
                        this.put(MessageAisino.AisinoPinpadScanning, "Scanning...");
                        this.put(MessageAisino.AisinoPinpadScanningCompleted, "Success");
                        this.put(MessageAisino.AisinoPinpadGreeting, "WELCOME");

                    }
                });
                // The Turkmen entries use English text; unlike the English table, every combined
                // card-entry status collapses to the same generic prompt, and the
                // mobile-instructions status is shortened.
                this.put(LanguageAisino.turkmen, new HashMap<MessageAisino, String>() {
                    {
                        this.put(MessageAisino.AisinoA90OfflinePin, "Please enter offline PIN");
                        this.put(MessageAisino.AisinoA90OfflinePinRemain1, "Please enter offline PIN (Last try)");
                        this.put(MessageAisino.AisinoA90OfflinePinRemain2, "Please enter offline PIN (Remain: 2)");
                        this.put(MessageAisino.AisinoA90OfflinePinRemain3, "Please enter offline PIN (Remain: 3)");
                        this.put(MessageAisino.AisinoA90OfflinePinRemain4, "Please enter offline PIN (Remain: 4)");
                        this.put(MessageAisino.AisinoA90OnlinePin, "Please enter online PIN");
                        this.put(MessageAisino.AisinoA90CompletingTransaction, "Complete transaction");
                        this.put(MessageAisino.AisinoA90ContactlessMessage, "Please tap card");
                        this.put(MessageAisino.AisinoA90ContactMessage, "Please insert card");
                        this.put(MessageAisino.AisinoA90ReadSuccess, "Read success");
                        this.put(MessageAisino.AisinoA90InputPWD, "enter pin");
                        this.put(MessageAisino.AisinoA90DefaultBottomButtonsText, "Cancel Clear Done");
                        this.put(MessageAisino.AisinoPinpadAmountHint,"");

                        this.put(MessageAisino.AisinoPinpadStatusUseChip, "Use chip");
                        this.put(MessageAisino.AisinoPinpadStatusRemoveCard, "Remove card");
                        this.put(MessageAisino.AisinoPinpadStatusTapCard, "Tap card");
                        this.put(MessageAisino.AisinoPinpadStatusSwipeCard, "Swipe card");
                        this.put(MessageAisino.AisinoPinpadStatusInsertCard, "Insert card");
                        this.put(MessageAisino.AisinoPinpadStatusInsertOrSwipeCard, "Present card");
                        this.put(MessageAisino.AisinoPinpadStatusTapOrSwipeCard, "Present card");
                        this.put(MessageAisino.AisinoPinpadStatusInsertOrTapCard, "Present card");
                        this.put(MessageAisino.AisinoPinpadStatusInsertOrTapOrSwipeCard, "Present card");
                        this.put(MessageAisino.AisinoPinpadStatusCompleteMobileInstructions, "See phone");
                        this.put(MessageAisino.RubCurrency, "RUB");
                        this.put(MessageAisino.BynCurrency, "BYN");
                        this.put(MessageAisino.UsdCurrency, "USD");
                        this.put(MessageAisino.EurCurrency, "EUR");
                        this.put(MessageAisino.KztCurrency, "KZT");
                        this.put(MessageAisino.KwdCurrency, "KWD");
                        this.put(MessageAisino.JpyCurrency, "JPY");
                        this.put(MessageAisino.GelCurrency, "GEL");
                        this.put(MessageAisino.TmtCurrency, "TMT");
                        this.put(MessageAisino.AisinoPinpadCompleted, "APPROVED");
                        this.put(MessageAisino.AisinoPinpadDeclined, "DECLINED");
                        this.put(MessageAisino.AisinoPinpadScanning, "Scanning...");
                        this.put(MessageAisino.AisinoPinpadScanningCompleted, "Success");
                        this.put(MessageAisino.AisinoPinpadGreeting, "WELCOME");
                    }
                });
                // In the Russian table, contact, contactless and every combined card-entry status
                // share one prompt. Some currency codes become local abbreviations, while USD,
                // EUR, KWD, JPY and TMT stay as in the English table.
                this.put(LanguageAisino.russian, new HashMap<MessageAisino, String>() {
                    {
                        this.put(MessageAisino.AisinoA90OfflinePin, "Пожалуйста, введите офлайн PIN");
                        this.put(MessageAisino.AisinoA90OfflinePinRemain1, "Пожалуйста, введите офлайн PIN (Последняя попытка)");
                        this.put(MessageAisino.AisinoA90OfflinePinRemain2, "Пожалуйста, введите офлайн PIN (Осталось попыток: 2)");
                        this.put(MessageAisino.AisinoA90OfflinePinRemain3, "Пожалуйста, введите офлайн PIN (Осталось попыток: 3)");
                        this.put(MessageAisino.AisinoA90OfflinePinRemain4, "Пожалуйста, введите офлайн PIN (Осталось попыток: 4)");
                        this.put(MessageAisino.AisinoA90OnlinePin, "Пожалуйста, введите онлайн PIN");
                        this.put(MessageAisino.AisinoA90CompletingTransaction, "Завершить транзакцию");
                        this.put(MessageAisino.AisinoA90ContactlessMessage, "Предъявите карту");
                        this.put(MessageAisino.AisinoA90ContactMessage, "Предъявите карту");
                        this.put(MessageAisino.AisinoA90ReadSuccess, "Успешно");
                        this.put(MessageAisino.AisinoA90InputPWD, "введите пин");
                        this.put(MessageAisino.AisinoA90DefaultBottomButtonsText, "Отмена Очистить Готово");
                        this.put(MessageAisino.AisinoPinpadAmountHint,"");

                        this.put(MessageAisino.AisinoPinpadStatusUseChip, "Используйте чип");
                        this.put(MessageAisino.AisinoPinpadStatusRemoveCard, "Извлеките карту");
                        this.put(MessageAisino.AisinoPinpadStatusTapCard, "Приложите карту");
                        this.put(MessageAisino.AisinoPinpadStatusSwipeCard, "Проведите карту");
                        this.put(MessageAisino.AisinoPinpadStatusInsertCard, "Предъявите карту");
                        this.put(MessageAisino.AisinoPinpadStatusInsertOrSwipeCard, "Предъявите карту");
                        this.put(MessageAisino.AisinoPinpadStatusTapOrSwipeCard, "Предъявите карту");
                        this.put(MessageAisino.AisinoPinpadStatusInsertOrTapCard, "Предъявите карту");
                        this.put(MessageAisino.AisinoPinpadStatusInsertOrTapOrSwipeCard, "Предъявите карту");
                        this.put(MessageAisino.AisinoPinpadStatusCompleteMobileInstructions, "Смотрите телефон");
                        this.put(MessageAisino.RubCurrency, "РУБ");
                        this.put(MessageAisino.BynCurrency, "БЕЛ.РУБ");
                        this.put(MessageAisino.UsdCurrency, "USD");
                        this.put(MessageAisino.EurCurrency, "EUR");
                        this.put(MessageAisino.KztCurrency, "ТГ");
                        this.put(MessageAisino.KwdCurrency, "KWD");
                        this.put(MessageAisino.JpyCurrency, "JPY");
                        this.put(MessageAisino.GelCurrency, "ЛАРИ");
                        this.put(MessageAisino.TmtCurrency, "TMT");
                        this.put(MessageAisino.AisinoPinpadCompleted, "ПОДТВЕРЖДЕНО");
                        this.put(MessageAisino.AisinoPinpadDeclined, "ОТКЛОНЕНО");
                        this.put(MessageAisino.AisinoPinpadScanning, "Скан...");
                        this.put(MessageAisino.AisinoPinpadScanningCompleted, "Успешно");
                        // The run of spaces between the two words is part of the stored text and
                        // is returned as is.
                        this.put(MessageAisino.AisinoPinpadGreeting, "ДОБРО      ПОЖАЛОВАТЬ");

                    }
                });
            }
        });
    }
}

/*
 * Produces message numbers of the form timestamp-UUID-sequence. The UUID and the counter are kept
 * in shared preferences, so the series goes on across restarts. init must run before getInstance.
 * Each getMessageNumber call first makes sure both stored values exist, then formats with the
 * cached values and persists the incremented counter. generateRandomMessageNumber bypasses storage
 * and uses a fresh UUID with sequence 0.
 */
package ru.fenvavo.mpos.service.network;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import ru.fenvavo.mpos.service.data.interfaces.SharedPreferencesManager;

public class MessageNumberGenerator {
    private static final String DATE_FORMAT = "yyyyMMddHHmmss";
    static final int DEFAULT_SEQUENCE_VALUE = 0;
    static final String SEQUENCE_KEY = "SEQUENCE_KEY";
    static final String UUID_KEY = "MSGNUM_UUID";

    private static MessageNumberGenerator instance;

    /**
     * SimpleDateFormat is not thread-safe, so all use of this shared static instance goes through
     * formatMessageNumber, which is static synchronized.
     */
    private static final DateFormat formatter = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
    private Integer sequenceNumber = null;
    private String messageUuid = null;

    private final SharedPreferencesManager sharedPreferencesManager;

    private MessageNumberGenerator(final SharedPreferencesManager sharedPreferencesManager) {
        if (sharedPreferencesManager == null) {
            throw new IllegalArgumentException("Not null preferences manager required!");
        }
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    public synchronized static MessageNumberGenerator getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MessageCore number generator has not been initialized!");
        }
        return instance;
    }

    public static void init(final SharedPreferencesManager sharedPreferencesManager) {
        instance = new MessageNumberGenerator(sharedPreferencesManager);
    }

    /**
     * Example: on an empty store the first call saves a new UUID and a sequence of 1, returns
     * "<timestamp>-<uuid>-1", then stores 2, and the next call ends in -2. After Integer.MAX_VALUE
     * the increment wraps to Integer.MIN_VALUE.
     */
    public synchronized String getMessageNumber() {
        // This must run before the getters, or on an empty store getMessageUuid would return null
        // and the sequence would start from the default 0.
        saveStartValuesIfNotExist();
        final String messageNumber = formatMessageNumber(getMessageUuid(), getSequenceNumber());
        // The number is formatted before the increment, so the returned value uses the current
        // counter and storage holds the next one.
        sequenceNumber++;
        sharedPreferencesManager.chain(sequenceNumber, SEQUENCE_KEY, Integer.class).commit();
        return messageNumber;
    }

    /**
     * Generates temporary message number for internal requests
     *
     * @return Message number consisting of random UUID and zero sequence number
     */
    public static String generateRandomMessageNumber() {
        // Persistent numbers start their sequence at 1, so a trailing 0 marks these internal
        // numbers until the counter wraps.
        return formatMessageNumber(UUID.randomUUID().toString(), 0);
    }

    /**
     * Static synchronized locks on the class, so this method and generateRandomMessageNumber never
     * run the shared formatter at the same time.
     */
    private static synchronized String formatMessageNumber(final String messageUuid, final int sequenceNumber) {
        return String.format(
                Locale.ENGLISH, "%s-%s-%d", formatter.format(new Date()), messageUuid, sequenceNumber);
    }

    /**
     * Only missing keys are written, and the matching field is set at the same time. Existing
     * stored values are left to the lazy getters. commit runs even when nothing was added.
     */
    private void saveStartValuesIfNotExist() {
        SharedPreferencesManager.ChainSaver saver = sharedPreferencesManager.chain();
        if (sharedPreferencesManager.loadData(UUID_KEY, null, String.class) == null) {
            messageUuid = UUID.randomUUID().toString();
            saver.addData(messageUuid, UUID_KEY, String.class);
        }
        if (sharedPreferencesManager.loadData(SEQUENCE_KEY, null, Integer.class) == null) {
            // Setting the field here keeps getSequenceNumber from reading storage again right
            // after this write.
            sequenceNumber = 1;
            saver.addData(1, SEQUENCE_KEY, Integer.class);
        }

        saver.commit();
    }

    int getSequenceNumber() {
        if (sequenceNumber == null) {
            // DEFAULT_SEQUENCE_VALUE is used only if the key is absent. Within getMessageNumber
            // the key has already been saved, so the default applies only when this getter runs
            // first on an empty store.
            sequenceNumber = sharedPreferencesManager.loadData(SEQUENCE_KEY, DEFAULT_SEQUENCE_VALUE, Integer.class);
        }
        return sequenceNumber;
    }

    String getMessageUuid() {
        if (messageUuid == null) {
            // May return null if called before saveStartValuesIfNotExist on an empty store; the
            // null is not cached, so the next call reads storage again.
            messageUuid = sharedPreferencesManager.loadData(UUID_KEY, null, String.class);
        }
        return messageUuid;
    }
}

package ru.fenvavo.aisino_a90lib.utils;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.SystemClock;

/**
 * Terminal sounds.
 */
public class BeepUtils {

    private static final int BEEP_MS = 150;

    private BeepUtils() {
    }

    /**
     * A short beep on the notification stream. The tone plays asynchronously, so the caller waits
     * for its length before the generator is released.
     */
    public static void successfulSound() {
        ToneGenerator toneGenerator = null;
        try {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
            SystemClock.sleep(BEEP_MS);
        } catch (RuntimeException e) {
            ru.fenvavo.logger.Logger.w(e);
        } finally {
            if (toneGenerator != null) {
                toneGenerator.release();
            }
        }
    }
}

/*
 * Gives the cardholder light and sound feedback for each card-reading stage. Each public signal
 * starts its own thread, which switches the reader LEDs and, for most stages, plays a sound from
 * the assets folder. A sound is found by its base name with any one-to-three character extension
 * and opened as an asset descriptor. It is then loaded into a single-stream SoundPool, and
 * playback starts in the load-complete listener, which also unloads the previous sample. The pool
 * and the last sample id are shared by all these threads.
 */
package ru.fenvavo.aisino_a90lib.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import java9.util.function.Supplier;
import java9.util.stream.Stream;

import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.utils.BeepUtils;
import ru.fenvavo.logger.Logger;

public class DeviceSignalHelper {

/**
 * The pool plays at most one sound at a time.
 */
private static final int MAX_STREAMS = 1;
private final String SoundsFolder = "sounds";
private final String ReadCardSoundFile = "card_read";
private final String ErrorSoundFile = "error";
private final String CardPromptSoundFile = "card_prompt";
/**
 * Appended to the base name and matched against the whole file name. So "card_read.mp3" matches
 * "card_read", but "card_read_old.mp3" does not.
 */
private final String soundExtensionPattern = "\\.[a-z0-9]{1,3}";

private SoundPool soundPool;
/**
 * Zero means no sample has been loaded yet, so the listener skips unloading on the first load.
 */
private int lastSampleId = 0;
private final ReaderDisplayHelper readerDisplayHelper;
private final Supplier<Context> contextSupplier;

public DeviceSignalHelper(Supplier<Context> contextSupplier, ReaderDisplayHelper readerDisplayHelper) {
    this.readerDisplayHelper = readerDisplayHelper;
    this.contextSupplier = contextSupplier;
    soundPool = new SoundPool.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                            .build()
                    )
                    .setMaxStreams(MAX_STREAMS)
                    .build();
}

private void runOnNewThread(Runnable runnable) {
    new Thread(runnable).start();
}

public void readyToReadCard() {
    runOnNewThread(() -> {
        readerDisplayHelper.lightOn(ReaderDisplayHelper.LED_BLUE);
        playMusic(CardPromptSoundFile);
    });
}

public void processing() {
    runOnNewThread(() -> {
        readerDisplayHelper.lightOn(ReaderDisplayHelper.LED_BLUE);
        readerDisplayHelper.lightOn(ReaderDisplayHelper.LED_GREEN);
        readerDisplayHelper.lightOn(ReaderDisplayHelper.LED_ORANGE);

        // The three LEDs are switched on and then cleared straight away in the same thread, with
        // no wait in between.
        readerDisplayHelper.clearLed();
    });
}

public void successCardReading() {
    runOnNewThread(() -> {
        readerDisplayHelper.lightOn(ReaderDisplayHelper.LED_ALL);
        // False means the sound could not be opened or queued, so this stage falls back to the
        // device beep; no other stage has a fallback.
        if (!playMusic(ReadCardSoundFile)) {
            BeepUtils.successfulSound();
        }

        readerDisplayHelper.clearLed();
    });
}

public void error() {
    runOnNewThread(() -> {
        readerDisplayHelper.lightOn(ReaderDisplayHelper.LED_RED);
        playMusic(ErrorSoundFile);

        readerDisplayHelper.clearLed();
    });
}

private boolean playMusic(String soundFileName) {
    // Replaced on every call. Because loading finishes asynchronously, playback and unloading of
    // the previous sample happen here rather than in this method.
    soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
        if (lastSampleId != 0 && lastSampleId != sampleId) {
            soundPool.unload(lastSampleId);
        }
        lastSampleId = sampleId;
        // Plays once at rate 1 with priority 0, using the same volume value for both channels.
        soundPool.play(sampleId, 3f, 3f, 0, 0, 1f);
    });

    String assetsSoundFilePath = findFileNameInAssets(contextSupplier.get(), SoundsFolder, soundFileName);
    AssetFileDescriptor afd = null;
    try {
        afd = contextSupplier.get().getAssets().openFd(assetsSoundFilePath);
        soundPool.load(afd, 1);
        // True only means the load was queued, not that the sound has played.
        return true;
    } catch (Exception e) {
        Logger.w(e);
    } finally {
        // The descriptor is closed whether or not the load succeeded.
        if (afd != null) {
            try {
                afd.close();
            } catch (Exception e) {
                Logger.w(e);
            }
        }
    }

    return false;
}

private String findFileNameInAssets(Context context, String folder, String fileName) {
    String foundFileNameWithExtension = null;

    try {
        // Takes the first matching name. An exception while listing the folder is logged and
        // leaves the result null.
        foundFileNameWithExtension = Stream.of(context.getAssets().list(folder))
                                    .filter(fileNameWithExtension -> fileNameWithExtension.matches(fileName + soundExtensionPattern))
                                    .findFirst()
                                    .orElse(null);
    } catch (Exception e) {
        Logger.w(e);
    }

    // Returns a path relative to the assets root, such as "sounds/error.ogg", or null when nothing
    // matched.
    if (foundFileNameWithExtension != null) {
        return String.format("%s/%s", folder, foundFileNameWithExtension);
    } else {
        return null;
    }
}

}

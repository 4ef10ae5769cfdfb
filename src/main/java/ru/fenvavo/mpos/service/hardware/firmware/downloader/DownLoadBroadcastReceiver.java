/*
 * Turns the DownloadManager completion broadcast for one download id into a single success or
 * error callback. setEnqueue must receive the id of the enqueued download before its completion
 * broadcast arrives; otherwise that broadcast fails the id check and is dropped. On a match the
 * receiver queries the download's status, runs the unregister action, and then calls one of the
 * two callback methods.
 */
package ru.fenvavo.mpos.service.hardware.firmware.downloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import ru.fenvavo.mpos.service.hardware.firmware.FirmwareDownloadStrategyCallbackHandler;

/**
 * Waits for the firmware download it was given the id of. When that download ends it stops
 * listening and reports whether the file was downloaded. Other downloads are ignored.
 */
public class DownLoadBroadcastReceiver extends BroadcastReceiver {

    private final DownloadManager downloadManager;
    private final FirmwareDownloadStrategyCallbackHandler callback;
    private final Runnable unregister;
    /**
     * Volatile because setEnqueue and onReceive may run on different threads; the value stays -1
     * until it is set.
     */
    private volatile long enqueue = -1;

    public DownLoadBroadcastReceiver(DownloadManager downloadManager, FirmwareDownloadStrategyCallbackHandler callback,
                                     Runnable unregister) {
        this.downloadManager = downloadManager;
        this.callback = callback;
        this.unregister = unregister;
    }

    public void setEnqueue(long enqueue) {
        this.enqueue = enqueue;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downloadId != enqueue) {
            return;
        }
        boolean successful = false;
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        // A null cursor, an empty result, a missing status column (index -1) or any status other
        // than successful all leave successful false, which ends in onDownloadError.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    successful = columnIndex >= 0 && cursor.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL;
                }
            } finally {
                cursor.close();
            }
        }
        // Runs in both outcomes, before the callback.
        unregister.run();
        if (successful) {
            callback.onDownloadSuccess();
        } else {
            callback.onDownloadError();
        }
    }
}

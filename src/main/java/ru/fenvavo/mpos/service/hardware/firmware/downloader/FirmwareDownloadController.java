/*
 * Downloads a firmware file through the Android DownloadManager into the public Downloads folder
 * and reports the result to a strategy callback. start fails at once when no URL was given;
 * otherwise it builds a request, registers a receiver for download-complete broadcasts, and then
 * enqueues the request. The receiver field is the state that load and stop share. It is set while
 * a download is pending and cleared by unregisterReceiver, which stop calls and which is also
 * handed to the receiver as a callback.
 */
package ru.fenvavo.mpos.service.hardware.firmware.downloader;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import ru.fenvavo.mpos.service.hardware.FileUtils;
import ru.fenvavo.mpos.service.hardware.firmware.FirmwareDownloadStrategyCallbackHandler;

public class FirmwareDownloadController implements DownloadController {
    private Context context;
    private String downloadingFileName;
    private String url;
    /**
     * Non-null only between a load that registered it and the next unregisterReceiver; the null
     * check there keeps a repeated stop from unregistering twice.
     */
    private DownLoadBroadcastReceiver downLoadBroadcastReceiver;

    public FirmwareDownloadController(Context context, String downloadingFileName, String url) {
        this.context = context;
        this.downloadingFileName = downloadingFileName;
        this.url = url;
    }

    @Override
    public void start(final FirmwareDownloadStrategyCallbackHandler callback) {
        if (url != null) {
            load(context, url, downloadingFileName, callback);
        } else {
            callback.onDownloadError();
        }
    }

    @Override
    public void stop() {
        unregisterReceiver();
    }

    /**
     * Nulling the field after unregistering makes later calls no-ops, so this can run from both
     * stop and the receiver's callback.
     */
    private void unregisterReceiver() {
        if (downLoadBroadcastReceiver != null) {
            context.unregisterReceiver(downLoadBroadcastReceiver);
            downLoadBroadcastReceiver = null;
        }
    }

    private void load(Context context, String uri, String fileName, FirmwareDownloadStrategyCallbackHandler strategyCallback) {
        // The reader firmware extension is appended here, so the title, the description and the
        // saved file name all carry it.
        final String fileNameExtended = fileName + FileUtils.READER_FIRMWARE_FILE_EXTENSION;
        DownloadManager.Request request;
        // A malformed URI, or one the Request constructor rejects, is reported as a download error
        // instead of propagating.
        try {
            request = new DownloadManager.Request(Uri.parse(uri));
        } catch (Exception e) {
            strategyCallback.onDownloadError();
            return;
        }
        request.setDescription(fileNameExtended);
        request.setTitle(fileNameExtended);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileNameExtended);

        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downLoadBroadcastReceiver = new DownLoadBroadcastReceiver(downloadManager, strategyCallback, this::unregisterReceiver);
        // The receiver is listening before the request is queued. Its id is set afterwards because
        // enqueue is what returns the id.
        context.registerReceiver(downLoadBroadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        long enqueue = downloadManager.enqueue(request);
        downLoadBroadcastReceiver.setEnqueue(enqueue);

    }


}

// Stand-in for LCDScreenController, the driver of the USB customer display (its protocol is not in
// the tree). Plain: it recognises no USB device as the display, and a controller opened anyway shows
// nothing and keeps only its connected state.
package ru.quaralix.paygate.externalscreen;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public final class LCDScreenController {

    private LCDScreenController() {
    }

    /** Whether the device is the customer display: the stand-in knows none. */
    public static boolean isLcd(UsbDevice device) {
        return false;
    }

    public interface Callback {

        void onConnect();

        void onDisconnect();
    }

    public interface UpdateCallback {

        void onInit();

        void onCheck();

        void onApply();

        void onReboot();

        void onLoad(int total, int loaded);
    }

    public static class Controller {

        private final Callback callback;
        private boolean connected;

        public Controller(UsbManager usbManager, UsbDevice device, Callback callback) {
            this.callback = callback;
            connected = true;
            callback.onConnect();
        }

        public boolean isConnected() {
            return connected;
        }

        public void close() {
            if (connected) {
                connected = false;
                callback.onDisconnect();
            }
        }

        public String getVersion() {
            return "stand-in";
        }

        public void savePermanentAd(int adId, byte[] adData) {
        }

        public void clearPermanentAd(int adId) {
        }

        public void saveTemporaryAd(int adId, byte[] adData) {
        }

        public void clearTemporaryAd(int adId) {
        }

        public void showNextAd() {
        }

        public void showPermanentAd(int adId) {
        }

        public void showTemporaryAd(int adId) {
        }

        /** transitionId: 0 default, 1 logo->ad, 2 ad->ad, 3 success->ad, 4 error->ad. */
        public void setTimeout(int transitionId, int timeout) {
        }

        public void showQr(String title, String text, String qr) {
        }

        public void showReturnQr(String title, String text, String qr) {
        }

        public void showLogo() {
        }

        public void setBadges(boolean gold, boolean red, boolean kredit) {
        }

        public void showWait(String text, boolean noSpinner) {
        }

        public void showSuccess(String title, String text) {
        }

        public void showError(String title, String text) {
        }
    }

    public static class Updater {

        public Updater(UsbManager usbManager, UsbDevice device) {
        }

        /** The stand-in cannot flash a display. */
        public void update(byte[] firmware, UpdateCallback callback) {
            throw new UnsupportedOperationException("no customer display firmware update in the stand-in");
        }
    }
}

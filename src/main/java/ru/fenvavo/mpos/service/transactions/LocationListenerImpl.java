/*
 * Captures the device position for a transaction and writes it into the given TransactionDto as
 * longitude, a space, then latitude, each with six decimals and a dot separator. init picks a
 * provider, seeds the coordinates from the last known fix and subscribes this listener.
 * onLocationChanged then overwrites the coordinates on each fix. tearDown unsubscribes, which
 * stops the callbacks that init started on the main looper.
 */
package ru.fenvavo.mpos.service.transactions;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.text.DecimalFormat;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.data.utils.LocaleUtils;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

public class LocationListenerImpl implements LocationListener {

    /**
     * Zero minimum time and zero minimum distance ask the provider for every update it produces,
     * with no throttling.
     */
    private static final long locationMinimalTime = 0;

    private static final float locationMinimalDistance = 0;

    /**
     * Shared static formatter whose pattern 0.000000 gives exactly six fraction digits, so 55.75
     * becomes 55.750000.
     */
    private static final DecimalFormat locationFormat = initLocationFormatter();

    private final Context context;

    private final LocationManager locationManager;

    /**
     * Receives the coordinates, first from init and later from callbacks on the main thread.
     */
    private final TransactionDto transactionDto;

    public LocationListenerImpl(Context context, TransactionDto transactionDto) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.transactionDto = transactionDto;
    }

    public void init() {
        // A SecurityException, raised when location permission is missing, is swallowed so the
        // caller continues without coordinates.
        try {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_MEDIUM);
            // With enabledOnly set to true, getBestProvider returns only an enabled provider, or
            // null; on null nothing is recorded or subscribed.
            String provider = locationManager.getBestProvider(criteria, true);
            if (provider == null) {
                Logger.w("No location provider found!");
                return;
            }
            // The last fix is read from the chosen provider, which need not be GPS, but only when
            // GPS is enabled; otherwise the coordinates wait for the first update.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
                Logger.d("lastKnownLocation %s", lastKnownLocation);
                if (lastKnownLocation != null) {
                    // Longitude 37.6173 and latitude 55.755826 become "37.617300 55.755826"; the
                    // replace calls turn any comma separator into a dot.
                    transactionDto.setTransactionCoordinates(locationFormat.format(lastKnownLocation.getLongitude())
                            .replace(",", ".") + " " + locationFormat.format(lastKnownLocation.getLatitude())
                            .replace(",", "."));
                }
            }
            // Looper.prepare throws a RuntimeException if this thread already has a looper, so
            // that case is ignored.
            if (Thread.currentThread() != context.getMainLooper().getThread()) {
                try {
                    Looper.prepare();
                } catch (RuntimeException ignored) {
                }
            }
            // Updates are delivered on the main looper whatever thread called init.
            locationManager.requestLocationUpdates(provider, locationMinimalTime, locationMinimalDistance, this,
                    context.getMainLooper());
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Missing permission is ignored here, as it is in init.
     */
    public void tearDown() {
        try {
            locationManager.removeUpdates(this);
        } catch (SecurityException ignored) {
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Logger.d("changed %s", location);
        // Each fix replaces the previous coordinates, in the same format that init uses.
        transactionDto.setTransactionCoordinates(locationFormat.format(location.getLongitude())
                .replace(",", ".") + " " + locationFormat.format(location.getLatitude())
                .replace(",", "."));
    }

    @Override
    public void onProviderDisabled(String provider) {
        // do nothing
    }

    @Override
    public void onProviderEnabled(String provider) {
        // do nothing
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // do nothing
    }

    private static DecimalFormat initLocationFormatter() {
        // The symbols come from LocaleUtils rather than from the default locale.
        return new DecimalFormat("0.000000", LocaleUtils.createStandardDigitsDecimalFormatWithDotSeparator());
    }
}

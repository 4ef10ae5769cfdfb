/*
 * Creates each card-reading helper on its first request and returns that same instance afterwards,
 * so one provider hands out exactly one helper of each kind. Every getter is synchronized on the
 * provider, so concurrent first calls cannot produce two instances. The TLV helper is built from
 * the contact and contactless getters, which ties it to those shared instances. Call order does
 * not matter, because those getters create the helpers on demand.
 */
package ru.fenvavo.aisino_a90lib.helper;

import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.helper.magnetic.MagneticStripeHelper;
import ru.fenvavo.aisino_a90lib.helper.magnetic.MagneticStripeParser;
import ru.fenvavo.aisino_a90lib.transaction.GetTlvHelper;
import ru.fenvavo.aisino_a90lib.transaction.TrackHelper;
import ru.fenvavo.aisino_a90lib.transaction.reading.DetectCardHelper;

/**
 * The card-reading helpers of one command. Each is made on first use and then shared, so the
 * contact and contactless helpers seen by the TLV helper are the same ones the strategies use.
 */
public class HelperProvider {

    /**
     * Each field stays null until its matching getter first runs, and is read and written only
     * inside the synchronized getters.
     */
    private ContactHelper contactHelper;
    private ContactlessHelper contactlessHelper;
    private DetectCardHelper detectCardHelper;
    private GetTlvHelper getTlvHelper;
    private MagneticStripeHelper magneticStripeHelper;
    private MagneticStripeParser magneticStripeParser;
    private TrackHelper trackHelper;

    public synchronized ContactHelper getContactHelper() {
        if (contactHelper == null) {
            contactHelper = new ContactHelper();
        }
        return contactHelper;
    }

    public synchronized ContactlessHelper getContactlessHelper() {
        if (contactlessHelper == null) {
            contactlessHelper = new ContactlessHelper();
        }
        return contactlessHelper;
    }

    public synchronized DetectCardHelper getDetectCardHelper() {
        if (detectCardHelper == null) {
            detectCardHelper = new DetectCardHelper();
        }
        return detectCardHelper;
    }

    public synchronized GetTlvHelper getGetTlvHelper() {
        if (getTlvHelper == null) {
            // Calling the getters here, rather than constructing new helpers, makes the TLV helper
            // share the instances that other callers receive. The nested calls re-enter the
            // monitor this thread already holds, which Java's reentrant locks allow.
            getTlvHelper = new GetTlvHelper(getContactlessHelper(), getContactHelper());
        }
        return getTlvHelper;
    }

    public synchronized MagneticStripeHelper getMagneticStripeHelper() {
        if (magneticStripeHelper == null) {
            magneticStripeHelper = new MagneticStripeHelper();
        }
        return magneticStripeHelper;
    }

    public synchronized MagneticStripeParser getMagneticStripeParser() {
        if (magneticStripeParser == null) {
            magneticStripeParser = new MagneticStripeParser();
        }
        return magneticStripeParser;
    }

    public synchronized TrackHelper getTrackHelper() {
        if (trackHelper == null) {
            trackHelper = new TrackHelper();
        }
        return trackHelper;
    }
}

// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): what the reader asks of
// the cardholder while it reads.
package com.example.dmitry.roamlib.manager.handler.output;

import com.example.dmitry.roamlib.external.ApplicationIdentifier;

import java.util.List;

public interface CardReaderRoamProgressHandler {

    void onRoamICCErrorSwipeCard();

    void onRoamPleaseInsertCard();

    void onRoamPleaseRemoveCard();

    void onRoamCardInserted();

    void onContactlessFailsAndForwardContact();

    void onRoamCardHolderPressedCancelKey();

    /** The card's applications; the choice comes back through ControllerRoam.onApplicationIdentifierSelected. */
    void viewRoamApplicationIdentifierOfList(List<ApplicationIdentifier> applicationIdentifierList);
}

// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// what the cardholder is asked while a card is read.
package ru.fenvavo.softpaylibrary.handler;

public interface ReadCardStatusHandler {

    void onPleaseTapCard();

    void onTapCardAgain();

    void onCardTapped();

    void onPleaseRemoveCard();

    void onNeedToCompleteMobileInstructionsAndTapAgain();
}

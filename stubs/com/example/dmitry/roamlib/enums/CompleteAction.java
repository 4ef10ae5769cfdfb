// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): what the reader asks after completing a card transaction.
package com.example.dmitry.roamlib.enums;

public enum CompleteAction {
    NO_REQUIRES, REVERSAL, REVERSAL_REQUIRED, ADVICE_REQUIRED, CAPTURE_REQUIRED, REVERSAL_AND_CAPTURE_REQUIRED
}

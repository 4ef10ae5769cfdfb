// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): how the reader ended a transaction step.
package com.example.dmitry.roamlib.enums;

public enum TypeComplete {
    COMPLETE, DECLINE, ADVICE_REQUIRED
}

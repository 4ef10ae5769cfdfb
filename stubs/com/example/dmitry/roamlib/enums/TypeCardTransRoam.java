// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): how the card was read.
package com.example.dmitry.roamlib.enums;

public enum TypeCardTransRoam {
    MAGNETIC_STRIPE, CONTACT_EMV, CONTACTLESS_EMV, CONTACTLESS_TRACK, UNNOUN
}

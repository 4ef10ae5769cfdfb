// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): the card type the reader reports.
package com.example.dmitry.roamlib.external.enums;

public enum CardType {
    MagneticStripe, ContactEMV, ContactlessEMV, Unknown
}

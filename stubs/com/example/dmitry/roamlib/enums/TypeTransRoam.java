// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): the transaction type sent to the reader.
package com.example.dmitry.roamlib.enums;

public enum TypeTransRoam {
    PURCHASE, REFUND, CANCEL
}

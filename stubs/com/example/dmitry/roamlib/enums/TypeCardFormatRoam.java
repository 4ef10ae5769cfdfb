// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): the card scheme format the kernel applies.
package com.example.dmitry.roamlib.enums;

public enum TypeCardFormatRoam {
    DEFAULT, VISA, MASTER_CARD, MAESTRO
}

// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): the reader interface a transaction starts on.
package com.example.dmitry.roamlib.enums;

public enum TypeReaderContactRoam {
    CONTACT, CONTACTLESS
}

// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the interface an application is for.
package ru.fenvavo.softpaylibrary.data.aid;

public enum AppIdType {
    CONTACT,
    CONTACTLESS
}

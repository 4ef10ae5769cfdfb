// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): the kind of reader answer.
package com.example.dmitry.roamlib.external.enums;

public enum ResponseType {
    CONTACT_AMOUNT_DOL, CONTACT_ONLINE, CONTACT_COMPLETE, CONTACTLESS_ONLINE
}

package ru.fenvavo.util.spirelib.util.tags;

import ru.fenvavo.utils.emv.taglib.EmvTag;

/**
 * Proprietary tags of the Spire reader. The reader returns them among the EMV tags; the parser
 * turns them into the library's reader-specific keys.
 */
public enum SpireEmvTag implements EmvTag {
    /**
     * Encrypted track 2 followed by the 10-byte DUKPT key serial number.
     */
    EncryptedTrack2DataAndDukptKeySerialNumber("DF7E"),
    ClearTrack2DataLength("DF7F");

    /**
     * Length in hex characters of the DUKPT key serial number at the end of
     * EncryptedTrack2DataAndDukptKeySerialNumber.
     */
    public static final int KSN_LENGTH = 20;

    private final String tagNumber;

    SpireEmvTag(String tagNumber) {
        this.tagNumber = tagNumber;
    }

    @Override
    public String getTagNumber() {
        return tagNumber;
    }

    /**
     * Case-insensitive; null when the number is not a Spire tag.
     */
    public static SpireEmvTag getByTagNumber(String tagNumber) {
        for (SpireEmvTag tag : values()) {
            if (tag.tagNumber.equalsIgnoreCase(tagNumber)) {
                return tag;
            }
        }
        return null;
    }
}

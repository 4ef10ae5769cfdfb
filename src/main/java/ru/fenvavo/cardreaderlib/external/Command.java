package ru.fenvavo.cardreaderlib.external;

/**
 * Commands a Roam reader reports errors for, as the library sees them.
 */
public enum Command {
    EMVStartTransaction,
    EMVTransactionData,
    EMVCompleteTransaction,
    EMVTransactionStop,
    ReadVersion,
    ReadKSN,
    ReadSerialNumber,
    LoadPublicKey,
    LoadAID,
    Unknown;

    /**
     * Matches the reader library's constant name; null or an unlisted name gives Unknown.
     */
    public static Command getByName(String name) {
        if (name != null) {
            for (Command command : values()) {
                if (command.name().equals(name)) {
                    return command;
                }
            }
        }
        return Unknown;
    }
}

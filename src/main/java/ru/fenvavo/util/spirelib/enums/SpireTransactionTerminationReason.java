/*
 * Maps the termination codes of the Termination Data Message to constants. Each constant carries
 * its code, an initiator such as chip, swipe or the mPOS device, and a readable description.
 * getByCode resolves a received code and falls back to UNKNOWN.
 */
package ru.fenvavo.util.spirelib.enums;

/**
 * Codes and reasons for the Termination Data Message
 */
public enum SpireTransactionTerminationReason {
    /**
     * UNKNOWN uses "-1" with a null initiator and description, so code that shows those fields for
     * an unmatched code gets null.
     */
    UNKNOWN ("-1", null, null),
    GENERAL_FAILURE             ("00", "mPOS", "General Failure"),
    APPLICATION_SELECTION_FAILURE ("01", "Chip", "Application Selection Failure"),
    INITIATE_APPLICATION_PROCESSING_FAILURE ("02", "Chip", "Initiate Application Processing Failure"),
    READ_APPLICATION_DATA_FAILURE ("03", "Chip", "Read Application Data Failure"),
    OFFLINE_DATA_AUTHENTICATION_FAILURE ("04", "Chip", "Offline Data Authentication Failure"),
    PROCESS_RESTRICTIONS_FAILURE  ("05", "Chip", "Process Restrictions Failure"),
    TERMINAL_RISK_MANAGEMENT_FAILURE ("06", "Chip", "Terminal Risk Management Failure"),
    CARDHOLDER_VERIFICATION_METHOD_FAILURE  ("07", "Chip", "Cardholder Verification Method Failure"),
    TERMINAL_ACTION_ANALYSIS_FAILURE ("08", "Chip", "Terminal Action Analysis Failure"),
    CARD_ACTION_ANALYSIS_FAILURE  ("09", "Chip", "Card Action Analysis Failure"),
    COMPLETION_FAILURE          ("10", "Chip", "Completion Failure"),
    TRANSACTION_TERMINATED      ("11", "EPOS", "Transaction Terminated"),
    NO_ANSWER_TO_RESET            ("12", "Chip", "No Answer to Reset"),
    /**
     * Codes 13 and 18 share the description Read Failure and differ only in initiator, so the
     * description alone does not identify the reason.
     */
    SWIRE_READ_FAILURE              ("13", "Swipe", "Read Failure"),
    CARD_REMOVED                ("14", "Chip", "Card Removed"),
    USER_CANCELLED              ("15", "mPOS", "User Cancelled"),
    NO_SUPPORTED_APPLICATIONS   ("16", "Chip", "No Supported Applications"),
    CARD_BLOCKED                ("17", "Chip", "Card Blocked"),
    CHIP_READ_FAILURE             ("18", "Chip", "Read Failure"),
    USER_TIME_OUT               ("19", "mPOS", "User Time Out"),
    DUKPT_KEY_FAILURE           ("20", "mPOS", "DUKPT Key Failure"),
    MKSK_KEY_FAILURE            ("21", "mPOS", "MK/SK Key Failure"),
    NOT_ALLOWED                 ("22", "Contactless", "Not Allowed");

    private final String digitalCode;
    private final String terminationInitiator;
    private final String description;

    SpireTransactionTerminationReason(String digital_code, String termination_initiator, String description)
    {
        this.digitalCode = digital_code;
        this.terminationInitiator = termination_initiator;
        this.description = description;
    }

    public String getDigitalCode()
    {
        return this.digitalCode;
    }
    public String getTerminationInitiator()
    {
        return this.terminationInitiator;
    }
    public String getDescription()
    {
        return description;
    }

    /**
     * Compares codes with equals in declaration order, so codes must match exactly. For example,
     * "5" does not resolve to "05" (PROCESS_RESTRICTIONS_FAILURE) and yields UNKNOWN, as does
     * null. "-1" returns UNKNOWN itself.
     */
    public static SpireTransactionTerminationReason getByCode(String code){
        for(SpireTransactionTerminationReason spTtReason : values()){
            if(spTtReason.getDigitalCode().equals(code))
                return spTtReason;
        }
        return UNKNOWN;
    }

}

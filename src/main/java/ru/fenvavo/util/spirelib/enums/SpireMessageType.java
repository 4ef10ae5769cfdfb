/*
 * Lists the message types of the Spire API, pairing each with its code string, a comments string
 * naming the card flows it applies to, and optionally the name of a callback handler method.
 * getByCode turns a received code back into a constant and falls back to UNKNOWN.
 * getCallbackHandlerMethodName gives the handler name, which is null for types built with the
 * two-argument constructor.
 */
package ru.fenvavo.util.spirelib.enums;

/**
 * Enum of Spire API Message type codes.
 * Prepares codes and callbacks names.
 */
public enum SpireMessageType {
    /**@value UNKNOWN*/                     UNKNOWN                       ("", null, "onReceiveEmptyResult"),
    /**@value TRANSACTION_MODE_INITIALISATION*/        TRANSACTION_MODE_INITIALISATION ("12", null, "onReceiveEnablingTransactionModeData"),
    /**@value RESTART*/                     RESTART                         ("14", null, "onDeviceRestarted"),
    /**@value GET_INFORMATION*/                 GET_INFORMATION                 ("15", null, "onReceiveDeviceInformationData"),
    /**@value CONTROL_INITIALISATION*/                 CONTROL_INITIALISATION          ("16", null, "onControlCommandComplete"),
    /**@value LOAD_FILE*/                    LOAD_FILE                     ("62", null, "onReceiveFileUploadData"),
    /**@value STAND_BY*/                    STAND_BY                      ("13", null, "onReceiveEnablingStandByModeData"),
    /**@value START_PROCESS */               START_PROCESS                   ("41", "ICC or Swipe or Contactless"),
    /**@value GET_TRANSACTION_AND_APPLICATION_DATA */       GET_TRANSACTION_AND_APPLICATION_DATA (      "42", "ICC Only", "onReceiveTransactionAndApplicationData"),
    /**@value  CHECK_EXCEPTION_FILE @deprecated */            @Deprecated CHECK_EXCEPTION_FILE            ("43", "Deprecated"),
    /**@value  CHECK_TRANSACTION_LOG @deprecated */           @Deprecated CHECK_TRANSACTION_LOG           ("44", "Deprecated"),
    /**@value  REFERRAL_PERFORMED */         REFERRAL_PERFORMED               ("45", "ICC or Swipe or Contactless"),
    /**@value  GO_ONLINE */                  GO_ONLINE                      ("46", "ICC or Contactless", "onReceiveBeforeGoOnlineData"),
    /**@value  COMPLETE_TRANSACTION*/        COMPLETE_TRANSACTION          ("47", "ICC or Contactless", "onCompleteTransaction"),
    /**@value  TERMINATE_TRANSACTION */      TERMINATE_TRANSACTION          ("48", "ICC or Swipe or Contactless or Logon", "onReceiveTerminationData"),
    /**@value  STATUS_MESSAGE*/              STATUS_MESSAGE                ("49", "ICC or Swipe or Contactless", "onReceiveStatusReport"),
    /**@value  GET_CASHBACK_AMOUNT */        GET_CASHBACK_AMOUNT          ("50", "ICC Only"),
    /**@value  GET_DCC_AMOUNT */             GET_DCC_AMOUNT                  ("51", "ICC or Swipe"),
    /**@value  PROCESS_SWIPED_CARD*/         PROCESS_SWIPED_CARD          ("52", "Swipe Only", "onReceiveProcessSwipedCardData"),
    /**@value  GET_SWIPED_TRANSACTION_DATA*/ GET_SWIPED_TRANSACTION_DATA ("53", "Swipe Only", "onReceiveSwipedTransactionData"),
    /**@value  SIGNATURE_VERIFIED*/          SIGNATURE_VERIFIED            ("54", "ICC or Swipe", "onReceiveSignatureVerifiedData"),
    /**@value  LOGON_TRANSACTION*/           LOGON_TRANSACTION             ("55", "Logon Only"),
    /**@value  CARD_DETAILS*/                CARD_DETAILS                     ("56", "ICC or Swipe"),
    /**@value  UPDATE_TRANSACTION_DATA*/    UPDATE_TRANSACTION_DATA       ("57", "ICC Update Transaction Data", "onReceiveUpdateTransactionData");

    private final String code;
    private final String comments;
    /**
     * Null for constants created with the two-argument constructor, so a caller looking up a
     * handler by this name can get null.
     */
    private final String callbackHandlerMethodName;

    SpireMessageType(String code, String comments) {
        this.code = code;
        this.comments = comments;
        this.callbackHandlerMethodName = null;
    }

    SpireMessageType(String code, String comments, String callbackHandlerMethodName) {
        this.code = code;
        this.comments = comments;
        this.callbackHandlerMethodName = callbackHandlerMethodName;
    }

    public String getCode() {
        return code;
    }

    public String getComments() {
        return comments;
    }

    public String getCallbackHandlerMethodName() {
        return callbackHandlerMethodName;
    }

    /**
     * Linear search over all constants in declaration order using equals. Example: "52" returns
     * PROCESS_SWIPED_CARD, while "99" returns UNKNOWN. A null code also returns UNKNOWN because no
     * code equals null, and an empty string matches UNKNOWN itself.
     */
    public static SpireMessageType getByCode(String code){
        for(SpireMessageType spireMessageType : values()){
            if(spireMessageType.getCode().equals(code))
                return spireMessageType;
        }
        return UNKNOWN;
    }
}

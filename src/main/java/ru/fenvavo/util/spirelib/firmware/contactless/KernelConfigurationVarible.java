package ru.fenvavo.util.spirelib.firmware.contactless;

/**
 * Данный класс представляет все возможные значения для массива Contactless, т.е. той его части, которая задает все
 * детали по параметрам бесконтактной работы
 */
public enum KernelConfigurationVarible {

    /**
     * Значение идентификатора в сообщении STATUS
     */
    PRIORITY_INDICATOR("PriorityIndicator="),

    /**
     * Выполнение проверки приоритета обработки платежной системы
     */
    PERFORM_STATUS_CHECK("PerformStatusCheck="),

    /**
     * Нужно ли разрешать обработку платежной системы
     */
    ALLOW_STATUS_CHECK("AllowStatusCheck="),

    /**
     * Нужно ли выполнять проверку суммы транзакции на ноль
     */
    PERFORM_ZERO_AMOUNT_CHECK("PerformZeroAmountCheck="),

    /**
     * Допускается ли выполнение транзакций на нулевую сумму
     */
    ALLOW_ZERO_AMOUNT("AllowZeroAmount="),

    /**
     * Ограничен ли динамический лимит для PayPass. только в демо-режиме
     */
    ALLOW_DYNAMIC_LIMIT("AllowDynamicLimit="),

    /**
     * Онлайновое выполнение транзакции на нулевую сумму
     */
    ONLINE_CRYPTOGRAM_ON_ZERO_AMOUNT("OnlineCryptogramOnZeroAmount="),

    /**
     * Каким типом CVM нужно заменить запрещенное CVM при проверке floor limit
     */
    PERFORM_FLOOR_LIMIT_CHECK("PerformFloorLimitCheck="),

    /**
     * Нужно ли выполнять проверку превышения значения transaction limit
     */
    PERFORM_TRANSACTION_LIMIT_CHECK("PerformTransactionLimitCheck="),

    /**
     * Нужно ли выполнять проверку превышения значения CVM required limit
     */
    PERFORM_CVM_REQUIRED_LIMIT_CHECK("PerformCvmRequiredLimitCheck="),

    /**
     * Поддержка EMV
     */
    EMV_SUPPORTED("EmvSupported="),

    /**
     * Поддержка MSD
     */
    MSD_SUPPORTED("MsdSupported="),

    /**
     * Разрешает ли терминал использовать неполное совпадение идентификатора приложения при выборе ядра
     */
    ALLOW_PARTIAL_MATCH("AllowPartialMatch="),

    /**
     * Поддержка on-device CVM
     */
    ON_DEVICE_CVM_SUPPORTED("OnDeviceCvmSupported="),

    /**
     * Наличие тегов Visa TTQ и CDA
     */
    VISA_TTQ_PRESENT("VisaTTQPresent="),

    /**
     * Требуется ли использовать TTQ из конфигурации ядра или доустановки TTQ
     */
    VISA_PRE_PROCESSING_REQUIRED("VisaPreProcessingRequired="),

    /**
     * Требуется ли использовать AMEX READER CAPABILITIES
     */
    AMEX_PROCESSING_REQUIRED("AmexProcessingRrequired="),

    /**
     * Передается ли терминалу Default CVC3 Track1 или Default CVC3 Track2
     */
    MASTERCARD_PROCESSING_REQUIRED("MasterCardProcessingRequired="),

    /**
     * Требуется ли выполнять программную перезагрузку (soft reset) после GPO
     */
    REBOOT_AFTER_GPO("RebootAfterGPO="),

    /**
     * Разрешает ли терминал переключать приоритет использования контактных карт над бесконтактными при
     * использовании платежной системы
     */
    NO_CARDHOLDER_CONFIRMATION("NoCardholderConfirmation="),

    /**
     * Поддерживает ли терминал обработку транзакций с низким уровнем значений(LOA, значения с 0 до 7 включительно)
     */
    ALLOW_LOA("AllowLOA="),

    /**
     * Terminal Capabilities для режима, в котором CVM поддерживается
     */
    TERMINAL_CAPABILITIES("TerminalCapabilities="),

    /**
     * Terminal Capabilities для режима, в котором CVM не поддерживается
     */
    TERMINAL_CAPABILITIES_NO_CVM("TerminalCapabilitiesNoCvm="),

    /**
     * Capability для карт с MagStripe
     */
    MASTERCARD_MAG_STRIPE_CVM_CAPABILITY("MasterCardMagStripeCvmCapability="),

    /**
     * Capability для карт с MagStripe в режимах без CVM
     */
    MASTERCARD_MAG_STRIPE_NO_CVM_CAPABILITY("MasterCardMagStripeNoCvmCapability="),

    /**
     * Capability for Maestro cards
     */
    ADDITIONAL_TERMINAL_CAPABILITIES("AdditionalTerminalCapabilities="),

    /**
     * EMVco application version number
     */
    EMV_APPLICATION_VERSION_LIST("EmvApplicationVersionList="),

    /**
     * MSDco application version number
     */
    MSD_APPLICATION_VERSION_LIST("MsdApplicationVersionList="),

    /**
     * Транзакционные возможности терминала
     */
    TERMINAL_TRANSACTION_QUALIFIER("TerminalTransactionQualifier="),

    /**
     * Транзакционные возможности терминала для типа CASH
     */
    TERMINAL_TRANSACTION_QUALIFIER_CASH("TerminalTransactionQualifierCash="),

    /**
     * Транзакционные возможности терминала для типа REFUND
     */
    TERMINAL_TRANSACTION_QUALIFIER_REFUND("TerminalTransactionQualifierRefund="),

    /**
     * Транзакционные возможности терминала для типа CASHBACK
     */
    TERMINAL_TRANSACTION_QUALIFIER_CASHBACK("TerminalTransactionQualifierCashback="),

    /**
     * Бит-маска Online CVM (в байтах 3..5 в соответствии с EMVCo)
     */
    TERMINAL_ACTION_CODE_ONLINE("TerminalActionCodeOnline="),

    /**
     * Бит-маска Default CVM (в байтах 3..5 в соответствии с EMVCo)
     */
    TERMINAL_ACTION_CODE_DEFAULT("TerminalActionCodeDefault="),

    /**
     * Бит-маска Denial CVM (в байтах 3..5 в соответствии с EMVCo)
     */
    TERMINAL_ACTION_CODE_DENIAL("TerminalActionCodeDenial="),

    /**
     * Дополнительные теги EMV, которые требуется получить во время обработки транзакции
     */
    ADDITIONAL_TAGS("AdditionalTags="),

    /**
     * Transaction default TDOL
     */
    DEFAULT_TDOL("DefaultTDOL="),

    /**
     * Default DDOL
     */
    DEFAULT_DDOL("DefaultDDOL="),

    /**
     * Default UDOL(по умолчанию 9F1A9F1C - номер версии терминала, код транзакции)
     */
    DEFAULT_UDOL("DefaultUDOL="),

    /**
     * Значение тега EMV9F66
     */
    EXPRESS_PAY_TERMINAL_CAPABILITIES("ExpressPayTerminalCapabilities="),

    /**
     * Тег 9F6A — определяется число символов "Unpredictable Number", возвращаемых ядром приложению
     */
    EXPRESS_PAY_RANDOM_NUMBER_SCOPE("ExpressPayRandomNumberScope="),

    /**
     * Тег 9F53
     */
    EXPRESS_PAY_TERMINAL_TRANSACTION_CAPABILITIES("ExpressPayTerminalTransactionCapabilities=");

    /**
     * Данное поле является заголовком
     */
    private String header;

    /**
     * Данное поле является придпочтительным значением, по дефолту будет использоваться 0
     */
    private int varible;

    /**
     * Every listed constant uses this constructor, so varible stays 0 for all of them.
     */
    KernelConfigurationVarible(String header) {
        this.header = header;
    }

    KernelConfigurationVarible(String header, int varible) {
        this.header = header;
        this.varible = varible;
    }

    /**
     * Returns 0 for every listed constant, since none of them sets a preferred value.
     */
    public int getVarible() {
        return varible;
    }

    /**
     * Each header already ends with "=", so a value appended right after it forms a Key=value
     * line, e.g. "EmvSupported=" followed by 1 gives EmvSupported=1. The header text is emitted as
     * it stands, so changing it changes the key that appears in the file.
     */
    public String getHeader() {
        return header;
    }
}

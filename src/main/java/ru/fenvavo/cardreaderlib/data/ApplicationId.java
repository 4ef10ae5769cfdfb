/*
 * Holds the settings of one card payment application entry as plain mutable fields: mostly
 * strings, plus an application type, a list of contactless limits, two nested value objects and a
 * contactless mode. Objects come in two shapes: the seventeen-argument constructor fills the
 * terminal and card parameters and leaves title and fullApplicationId null, while the two-argument
 * constructor fills only those two. Most fields can be replaced later through setters, but
 * contactlessApplicationCapabilities and contactlessMode have getters only. Because the class
 * implements Serializable, writing an instance with Java serialization needs every referenced
 * object, including the list and its elements, to be serializable as well, or
 * NotSerializableException is thrown.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;
import java.util.List;

import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;

/**
 * Сведения об идентификаторе приложения платежной системы карты.
 */
public class ApplicationId implements Serializable {

    /**
     * Fixed stream identifier for Java serialization; changing it makes previously serialized
     * ApplicationId data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 9094722989633375463L;

    /**
     * Зарегистрированный идентификатор поставщика приложения.
     */
    private String registeredAppProviderId;

    /**
     * Проприетарное расширение идентификатора приложения.
     */
    private String proprietaryAppIdExtension;

    /**
     * Версия приложения терминала.
     */
    private String terminalAppVersion;

    /**
     * Минимальная поддерживаемая версия приложения карты.
     */
    private String lowestSupportedICCAppVersion;

    /**
     * Индекс приоритета приложения.
     */
    private String priorityIndex;

    /**
     * Флаги выбора приложения.
     */
    private String appSelectionFlags;

    /**
     * Тип приложения.
     */
    private AppIdType type;

    /**
     * Возможности терминала.
     */
    private String terminalCapabilities;

    /**
     * Возможности терминала для операции возврата.
     */
    private String terminalCapabilitiesForRefund;

    /**
     * Данные управления рисками терминала.
     */
    private String terminalRiskManagementData;

    /**
     * TLV-данные приложения.
     */
    private String tlv;

    /**
     * Лимиты, устанавливаемые на сумму бесконтактной операции с использованием данного приложения.
     */
    private List<ContactlessLimit> contactlessLimits;
    
    /**
     * Nested value object set only through the long constructor or setTacsComponents; it is null
     * for instances built with the title constructor.
     */
    private TacsComponents tacsComponents;
    
    /**
     * Set only through the long constructor or setTransactionQualifiers; it is null for title-only
     * instances.
     */
    private TransactionQualifiers transactionQualifiers;

    /**
     * Дополнительные возможности терминала.
     */
    private String additionalTerminalCapabilities;

    /**
     * Assigned only by the long constructor and exposed only through a getter, so it cannot change
     * after construction through this class's methods.
     */
    private String contactlessApplicationCapabilities;
    
    /**
     * Display title, filled only by the two-argument constructor or setTitle; the long constructor
     * leaves it null.
     */
    private String title;
    
    /**
     * Full identifier string paired with title; like title, it stays null unless the two-argument
     * constructor or setFullApplicationId sets it.
     */
    private String fullApplicationId;

    /**
     * Режим бесконтактного приложения.
     */
    private ContactlessMode contactlessMode;

    /**
     * Builds a full application entry. Each argument is stored as given with no null or format
     * checks, and title and fullApplicationId are left null.
     */
    public ApplicationId(String registeredAppProviderId,
                         String proprietaryAppIdExtension,
                         String terminalAppVersion,
                         String lowestSupportedICCAppVersion,
                         String priorityIndex,
                         String appSelectionFlags,
                         AppIdType type,
                         String terminalCapabilities,
                         String terminalCapabilitiesForRefund,
                         String terminalRiskManagementData,
                         String tlv,
                         List<ContactlessLimit> contactlessLimits,
                         TacsComponents tacsComponents,
                         TransactionQualifiers transactionQualifiers,
                         String additionalTerminalCapabilities,
                         String contactlessApplicationCapabilities,
                         ContactlessMode contactlessMode) {
        this.registeredAppProviderId = registeredAppProviderId;
        this.proprietaryAppIdExtension = proprietaryAppIdExtension;
        this.terminalAppVersion = terminalAppVersion;
        this.lowestSupportedICCAppVersion = lowestSupportedICCAppVersion;
        this.priorityIndex = priorityIndex;
        this.appSelectionFlags = appSelectionFlags;
        this.type = type;
        this.terminalCapabilities = terminalCapabilities;
        this.terminalCapabilitiesForRefund = terminalCapabilitiesForRefund;
        this.terminalRiskManagementData = terminalRiskManagementData;
        this.tlv = tlv;
        // Keeps the caller's list reference itself, so later changes made through that list are
        // visible through getContactlessLimits, and the reverse.
        this.contactlessLimits = contactlessLimits;
        this.tacsComponents = tacsComponents;
        this.transactionQualifiers = transactionQualifiers;
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
        this.contactlessApplicationCapabilities = contactlessApplicationCapabilities;
        this.contactlessMode = contactlessMode;
    }

    /**
     * Builds a lightweight entry holding only a title and a full identifier. Every other field,
     * including type and contactlessMode, stays null, so code reading those fields must handle
     * null.
     */
    public ApplicationId(String title, String fullApplicationId) {
        this.title = title;
        this.fullApplicationId = fullApplicationId;
    }

    public String getRegisteredAppProviderId() {
        return registeredAppProviderId;
    }

    /**
     * Like every setter here, it overwrites the field without validation and accepts null.
     */
    public void setRegisteredAppProviderId(String registeredAppProviderId) {
        this.registeredAppProviderId = registeredAppProviderId;
    }

    public String getProprietaryAppIdExtension() {
        return proprietaryAppIdExtension;
    }

    public void setProprietaryAppIdExtension(String proprietaryAppIdExtension) {
        this.proprietaryAppIdExtension = proprietaryAppIdExtension;
    }

    public String getTerminalAppVersion() {
        return terminalAppVersion;
    }

    public void setTerminalAppVersion(String terminalAppVersion) {
        this.terminalAppVersion = terminalAppVersion;
    }

    public String getLowestSupportedICCAppVersion() {
        return lowestSupportedICCAppVersion;
    }

    public void setLowestSupportedICCAppVersion(String lowestSupportedICCAppVersion) {
        this.lowestSupportedICCAppVersion = lowestSupportedICCAppVersion;
    }

    public String getPriorityIndex() {
        return priorityIndex;
    }

    public void setPriorityIndex(String priorityIndex) {
        this.priorityIndex = priorityIndex;
    }

    public String getAppSelectionFlags() {
        return appSelectionFlags;
    }

    public void setAppSelectionFlags(String appSelectionFlags) {
        this.appSelectionFlags = appSelectionFlags;
    }

    public AppIdType getType() {
        return type;
    }

    public void setType(AppIdType type) {
        this.type = type;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTerminalCapabilitiesForRefund() {
        return terminalCapabilitiesForRefund;
    }

    public void setTerminalCapabilitiesForRefund(String terminalCapabilitiesForRefund) {
        this.terminalCapabilitiesForRefund = terminalCapabilitiesForRefund;
    }

    public String getTerminalRiskManagementData() {
        return terminalRiskManagementData;
    }

    public void setTerminalRiskManagementData(String terminalRiskManagementData) {
        this.terminalRiskManagementData = terminalRiskManagementData;
    }

    public String getTlv() {
        return tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    /**
     * Returns the stored list itself, not a copy, so modifying the returned list changes this
     * object's state.
     */
    public List<ContactlessLimit> getContactlessLimits() {
        return contactlessLimits;
    }

    /**
     * Replaces the list reference; passing null makes getContactlessLimits return null.
     */
    public void setContactlessLimits(List<ContactlessLimit> contactlessLimits) {
        this.contactlessLimits = contactlessLimits;
    }

    /**
     * Null for entries made by the long constructor unless setTitle has been called.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFullApplicationId() {
        return fullApplicationId;
    }

    public void setFullApplicationId(String fullApplicationId) {
        this.fullApplicationId = fullApplicationId;
    }

    public TacsComponents getTacsComponents() {
        return tacsComponents;
    }

    public void setTacsComponents(TacsComponents tacsComponents) {
        this.tacsComponents = tacsComponents;
    }

    public TransactionQualifiers getTransactionQualifiers() {
        return transactionQualifiers;
    }

    public void setTransactionQualifiers(TransactionQualifiers transactionQualifiers) {
        this.transactionQualifiers = transactionQualifiers;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public void setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
    }

    /**
     * No matching setter exists, so this value is whatever the long constructor received, or null
     * for title-only instances.
     */
    public String getContactlessApplicationCapabilities() {
        return contactlessApplicationCapabilities;
    }

    /**
     * Read-only like contactlessApplicationCapabilities: set once by the long constructor, and
     * null when the two-argument constructor was used.
     */
    public ContactlessMode getContactlessMode() {
        return contactlessMode;
    }

    @Override
    public String toString() {
        // Null strings print inside the quotes as the text null, so a title-only entry shows
        // registeredAppProviderId='null'. The nested objects and the list rely on their own
        // toString.
        return "ApplicationId{" +
                "registeredAppProviderId='" + registeredAppProviderId + '\'' +
                ", proprietaryAppIdExtension='" + proprietaryAppIdExtension + '\'' +
                ", terminalAppVersion='" + terminalAppVersion + '\'' +
                ", lowestSupportedICCAppVersion='" + lowestSupportedICCAppVersion + '\'' +
                ", priorityIndex='" + priorityIndex + '\'' +
                ", appSelectionFlags='" + appSelectionFlags + '\'' +
                ", type=" + type +
                ", terminalCapabilities='" + terminalCapabilities + '\'' +
                ", terminalCapabilitiesForRefund='" + terminalCapabilitiesForRefund + '\'' +
                ", terminalRiskManagementData='" + terminalRiskManagementData + '\'' +
                ", tlv='" + tlv + '\'' +
                ", contactlessLimits=" + contactlessLimits +
                ", title='" + title + '\'' +
                ", fullApplicationId='" + fullApplicationId + '\'' +
                ", tacsComponents=" + tacsComponents +
                ", transactionQualifiers=" + transactionQualifiers +
                ", additionalTerminalCapabilities='" + additionalTerminalCapabilities + '\'' +
                ", contactlessMode=" + contactlessMode +
                '}';
    }

    /**
     * Static accessor for the serialization constant; it returns the same value for every instance
     * and takes no part in serialization itself.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}

package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * Секция "Settings" конфигурации
 */
public class SettingsSectionConv {

    /**
     * All parts start as null, meaning that part of the section was not given.
     */
    private TacsComponentsConv tacsComponents = null;
    private ContactlessLimitConv limit = null;
    private String t9f1d = null;
    private String terminalCapabilities = null;

    /**
     * Поведение терминала в программе платёжной системы (TAC)
     */
    public TacsComponentsConv getTacsComponents() {

        return tacsComponents;
    }

    /**
     * Поведение терминала в программе платёжной системы (TAC)
     */
    public void setTacsComponents(TacsComponentsConv tacsComponents) {

        this.tacsComponents = tacsComponents;
    }

    /**
     * Лимиты для бесконтактных операций
     */
    public ContactlessLimitConv getLimit() {

        return limit;
    }

    /**
     * Лимиты для бесконтактных операций
     */
    public void setLimit(ContactlessLimitConv limit) {

        this.limit = limit;
    }

    /**
     * Значение тега 9F1D
     */
    public String getT9f1d() {

        return t9f1d;
    }

    /**
     * Значение тега 9F1D
     */
    public void setT9f1d(String t9f1d) {

        // Stored as given, with no check of the tag value's format.
        this.t9f1d = t9f1d;
    }

    /**
     * Возможности терминала (Terminal Capabilities)
     */
    public String getTerminalCapabilities() {

        return terminalCapabilities;
    }

    /**
     * Возможности терминала (Terminal Capabilities)
     */
    public void setTerminalCapabilities(String terminalCapabilities) {

        // Stored as given; null is accepted and clears the value.
        this.terminalCapabilities = terminalCapabilities;
    }


}

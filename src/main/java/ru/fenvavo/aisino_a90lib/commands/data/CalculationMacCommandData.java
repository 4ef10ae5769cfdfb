/*
 * Holds the single string a MAC is calculated over, read once from
 * MacCalculationData.getFinalStringToMac() at construction.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.MacCalculationData;

public class CalculationMacCommandData extends CommandData {

    private String stringToMac;

    public CalculationMacCommandData(MacCalculationData macCalculationData) {
        this.stringToMac = macCalculationData.getFinalStringToMac();
    }

    public String getStringToMac() {
        return stringToMac;
    }

    @Override
    public String toString() {
        // Prints the string, then a space and the base class's toString.
        return String.format("String to mac: %s", stringToMac) + " " + super.toString();
    }
}

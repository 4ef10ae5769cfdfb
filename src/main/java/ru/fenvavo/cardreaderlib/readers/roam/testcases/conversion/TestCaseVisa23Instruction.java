/*
 * Edits the terminal capabilities value, either inside parsed transaction data or inside a reader
 * parameter map. It does so only when switched on and when the PAN starts with the test prefix.
 * Both paths use withoutOnlinePin, which rewrites only the second byte of the hex string.
 */
package ru.fenvavo.cardreaderlib.readers.roam.testcases.conversion;

import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.HashMap;
import java.util.Map;

/**
 * Visa certification case 23: for the Visa test cards the terminal must report no online PIN
 * capability, so the online PIN bit (0x40 of the second byte of 9F33) is cleared. Off unless
 * included.
 */
public class TestCaseVisa23Instruction {

    static final String VISA_TEST_CARD_PREFIX = "476173";

    /**
     * This is false until setIncluded(true), so by default both mutation methods return their
     * input untouched.
     */
    private boolean included;

    public void setIncluded(boolean included) {
        this.included = included;
    }

    public boolean isIncluded() {
        return included;
    }

    public ParserData mutationTerminalCapabilitiesInTransactionData(ParserData parserData, String terminalCapabilities, String pan) {
        if (parserData != null && applies(pan) && terminalCapabilities != null) {
            // Changes the given ParserData in place and returns the same object.
            parserData.setTerminalCapabilities(withoutOnlinePin(terminalCapabilities));
        }
        return parserData;
    }

    public Map<Parameter, Object> mutationTerminalCapabilitiesInMap(Map<Parameter, Object> cardData, String pan) {
        if (cardData == null || !applies(pan) || cardData.get(Parameter.TerminalCapabilities) == null) {
            return cardData;
        }
        // The caller's map is copied, not changed; the edited value goes into the copy.
        Map<Parameter, Object> result = new HashMap<>(cardData);
        result.put(Parameter.TerminalCapabilities, withoutOnlinePin(cardData.get(Parameter.TerminalCapabilities).toString()));
        return result;
    }

    private boolean applies(String pan) {
        return included && pan != null && pan.startsWith(VISA_TEST_CARD_PREFIX);
    }

    static String withoutOnlinePin(String terminalCapabilities) {
        if (terminalCapabilities.length() < 4) {
            return terminalCapabilities;
        }
        // For example, E0F8C8 has second byte F8, and clearing 0x40 gives B8, so the result is
        // E0B8C8; %02X always writes the new byte in upper case, whatever the input's case.
        int cvm = Integer.parseInt(terminalCapabilities.substring(2, 4), 16) & ~0x40;
        return terminalCapabilities.substring(0, 2) + String.format("%02X", cvm) + terminalCapabilities.substring(4);
    }
}

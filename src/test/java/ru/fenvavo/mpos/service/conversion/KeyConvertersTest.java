package ru.fenvavo.mpos.service.conversion;

import org.junit.Test;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.internal.hardware.data.MasterKeyForm;
import ru.fenvavo.mpos.service.internal.hardware.data.TerminalKeyType;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The key types and key forms of a load-keys answer go to the reader and come back through the
 * two-way converters: every value survives the round trip, and a missing value stays missing.
 */
public class KeyConvertersTest {

    @Test
    public void keyTypesAndFormsSurviveTheRoundTripAndNullStaysNull() {
        TerminalKeyTypeConverter keyTypes = new TerminalKeyTypeConverter();
        for (TerminalKeyType type : TerminalKeyType.values()) {
            assertEquals(type, keyTypes.backward(keyTypes.forward(type)));
            assertEquals(keyTypes.forward(type), keyTypes.convert(type));
        }
        MasterKeyFormConverter forms = new MasterKeyFormConverter();
        for (MasterKeyForm form : MasterKeyForm.values()) {
            assertEquals(form, forms.backward(forms.forward(form)));
        }
        assertNull(keyTypes.convert(null));
        assertNull(keyTypes.forward(null));
        assertNull(forms.backward(null));

        List<ru.fenvavo.mpos.service.hardware.data.TerminalKeyType> converted =
                ListConverter.wrap(keyTypes).convertAll(Arrays.asList(TerminalKeyType.TPK, null, TerminalKeyType.TDK));
        assertEquals(Arrays.asList(ru.fenvavo.mpos.service.hardware.data.TerminalKeyType.TPK, null,
                ru.fenvavo.mpos.service.hardware.data.TerminalKeyType.TDK), converted);
    }
}

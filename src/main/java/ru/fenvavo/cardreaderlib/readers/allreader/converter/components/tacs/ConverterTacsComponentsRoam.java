/*
 * Maps TacsComponents onto the reader library's TacsData by copying the default, denial and online
 * terminal action codes, each passed through EmptyUtil.valueOrDefault with a fixed hex fallback;
 * null input returns null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.tacs;

import com.example.dmitry.roamlib.data.external.TacsData;

import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

public class ConverterTacsComponentsRoam extends ConverterTacsComponents<TacsData> {

    @Override
    public TacsData createTacsComponents(TacsComponents tacsComponents) {
        if (tacsComponents == null) {
            return null;
        }

        TacsData tacsData = new TacsData();
        // Default and online share the same fallback string while denial falls back to ten zeros.
        tacsData.setTacDefault(EmptyUtil.valueOrDefault(tacsComponents.getTacDefault(), "FC50808800"));
        tacsData.setTacDenial(EmptyUtil.valueOrDefault(tacsComponents.getTacDenial(), "0000000000"));
        tacsData.setTacOnline(EmptyUtil.valueOrDefault(tacsComponents.getTacOnline(), "FC50808800"));

        return tacsData;

    }
}

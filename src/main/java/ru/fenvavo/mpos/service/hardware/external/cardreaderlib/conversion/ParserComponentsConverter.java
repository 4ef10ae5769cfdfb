/*
 * Builds the reader library's parser components from card data and a settings section, each
 * through its own converter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ParserComponentsConv;

public class ParserComponentsConverter extends NullableConverter<ParserComponentsConv, ParserComponents> {
    @Override
    protected ParserComponents convertForward(ParserComponentsConv conv) {
        ParserComponents parserComponents = new ParserComponents();
        // Each part is converted only when present; a missing part is set to null instead of being
        // passed to its converter.
        parserComponents.setCardData(conv.getCardData() == null ? null : new CardDataConverter().forward(conv.getCardData()));
        parserComponents.setSettingsSection(conv.getSettingsSection() == null ? null
                : new SettingsSectionConverter().convert(conv.getSettingsSection()));
        return parserComponents;
    }
}

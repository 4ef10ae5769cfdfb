/*
 * Assembles the library's ConfigurationDataFile from the service-side configuration. The two
 * application identifier lists, the public keys and the contactless limits are each converted
 * element by element through ListConverter. The contactless mode goes through its enum converter,
 * and the currency is passed as it is.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ConfigurationDataFile;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.ContactlessModeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ConfigurationDataFileConv;

public class ConfigurationDataFileConverter extends NullableConverter<ConfigurationDataFileConv, ConfigurationDataFile> {

    @Override
    protected ConfigurationDataFile convertForward(
            ConfigurationDataFileConv configurationDataFileConv
    ) {
        // Contactless identifiers come first and contact identifiers second, both through
        // ApplicationIdConverter; because they share a type, swapping these two arguments would
        // still compile but would load each list into the other slot.
        return new ConfigurationDataFile(
                ListConverter.wrap(new ApplicationIdConverter())
                        .convertAll(configurationDataFileConv.getArrayContactlessApplicationIds()),
                ListConverter.wrap(new ApplicationIdConverter())
                        .convertAll(configurationDataFileConv.getArrayApplicationIds()),
                ListConverter.wrap(new PublicKeyConverter())
                        .convertAll(configurationDataFileConv.getArrayPublicKeys()),
                ListConverter.wrap(new ContactlessLimitConverter()).convertAll(configurationDataFileConv.getContactlessLimits()),
                new ContactlessModeConverter().convert(configurationDataFileConv.getContactlessMode()),
                configurationDataFileConv.getCurrency()
        );
    }

}

/*
 * Gathers the configuration data into the single object the reader library builds its files from.
 * Each part is copied into a fresh list, so the result shares no list with the input, and a
 * missing part just leaves its list empty.
 */
package ru.fenvavo.mpos.service.hardware.configuration.conversion;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.configuration.data.ApplicationIdsData;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ConfigurationDataFileConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.PublicKeyConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ContactlessModeConv;

/**
 * What the reader builds its configuration files from: the application ids, the CA keys, the
 * default contactless limits, the contactless mode of the first contactless id (CHIP when there is
 * none) and the currency the ids were collected for. Null data gives empty lists.
 */
public class ConfigurationDataFileCreator implements Converter<ConfigurationData, ConfigurationDataFileConv> {

    @Override
    public ConfigurationDataFileConv convert(ConfigurationData configurationData) {
        List<ApplicationIdConv> contactlessIds = new ArrayList<>();
        List<ApplicationIdConv> contactIds = new ArrayList<>();
        List<PublicKeyConv> publicKeys = new ArrayList<>();
        List<ContactlessLimitConv> limits = new ArrayList<>();
        // This default stays when there are no contactless ids or the first one has no mode.
        ContactlessModeConv contactlessMode = ContactlessModeConv.CHIP;
        // Stays null when there is no application id data or it has no components.
        String currency = null;
        if (configurationData != null) {
            ApplicationIdsData applicationIdsData = configurationData.getApplicationIdsData();
            if (applicationIdsData != null) {
                // No null check is needed, because ApplicationIdsData swaps null lists for empty
                // ones.
                contactlessIds.addAll(applicationIdsData.getContactlessAidList());
                contactIds.addAll(applicationIdsData.getAidList());
                if (applicationIdsData.getApplicationIdComponents() != null) {
                    currency = applicationIdsData.getApplicationIdComponents().getCurrencyCode();
                }
            }
            // Keys are added only when both the holder and its list exist.
            if (configurationData.getPublicKeysData() != null && configurationData.getPublicKeysData().getPublicKeyList() != null) {
                publicKeys.addAll(configurationData.getPublicKeysData().getPublicKeyList());
            }
            // Limits follow the same rule: both the holder and its array must exist.
            if (configurationData.getDefaultLimitData() != null && configurationData.getDefaultLimitData().getContactlessLimitArray() != null) {
                limits.addAll(configurationData.getDefaultLimitData().getContactlessLimitArray());
            }
        }
        // Only the first contactless id decides the mode. For example, ids A with no mode and B
        // with mode M give CHIP, not M, since B is never looked at.
        if (!contactlessIds.isEmpty() && contactlessIds.get(0).getContactlessModeConv() != null) {
            contactlessMode = contactlessIds.get(0).getContactlessModeConv();
        }
        return new ConfigurationDataFileConv(contactlessIds, contactIds, publicKeys, limits, contactlessMode, currency);
    }
}

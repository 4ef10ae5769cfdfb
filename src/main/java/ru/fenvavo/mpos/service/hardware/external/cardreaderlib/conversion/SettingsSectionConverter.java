/*
 * Converts one settings section from the service model into the library object. The t9f1d value
 * and terminal capabilities are copied as they are, while the contactless limit and TACs
 * components go to their own converters.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.SettingsSection;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.SettingsSectionConv;

public class SettingsSectionConverter implements Converter<SettingsSectionConv, SettingsSection> {

	@Override
	public SettingsSection convert(SettingsSectionConv settingsSectionConv) {
		SettingsSection settingsSection = null;

		// A null input returns null without creating a SettingsSection.
		if (settingsSectionConv != null) {
			settingsSection = new SettingsSection();

			settingsSection.setT9f1d(settingsSectionConv.getT9f1d());
			settingsSection.setTerminalCapabilities(settingsSectionConv.getTerminalCapabilities());
			settingsSection.setLimit(new ContactlessLimitConverter().convert(settingsSectionConv.getLimit()));
			settingsSection.setTacsComponents(new TacsComponentsConverter().convert(settingsSectionConv.getTacsComponents()));
		}

		return settingsSection;
	}

}

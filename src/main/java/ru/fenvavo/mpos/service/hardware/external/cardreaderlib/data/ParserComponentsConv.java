package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * The card data read and the settings to process it with, handed back to the reader.
 */
public class ParserComponentsConv {

    private CardDataConv cardData;
    private SettingsSectionConv settingsSection;

    public CardDataConv getCardData() {
        return cardData;
    }

    public void setCardData(CardDataConv cardData) {
        this.cardData = cardData;
    }

    public SettingsSectionConv getSettingsSection() {
        return settingsSection;
    }

    public void setSettingsSection(SettingsSectionConv settingsSection) {
        this.settingsSection = settingsSection;
    }
}

package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.parser.carddata.CardData;

/**
 * What the caller decided after reading the card: the card data it processed and the settings
 * (TACs, limits, capabilities) that apply to this card.
 */
public class ParserComponents {
    private CardData cardData;
    private SettingsSection settingsSection;

    public CardData getCardData() {
        return cardData;
    }

    public void setCardData(CardData cardData) {
        this.cardData = cardData;
    }

    public SettingsSection getSettingsSection() {
        return settingsSection;
    }

    public void setSettingsSection(SettingsSection settingsSection) {
        this.settingsSection = settingsSection;
    }
}

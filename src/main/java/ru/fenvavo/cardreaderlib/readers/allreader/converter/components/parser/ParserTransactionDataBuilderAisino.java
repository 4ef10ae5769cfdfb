/*
 * Builds Aisino CommonTransactionData that carries only ParserResultData, gathered from optional
 * parts of the inputs. Settings supply the contactless limits and TACs, card data supplies the
 * terminal capabilities, and the terminal profile supplies the PIN bypass and online-PIN flags.
 * Each part that is null is skipped, so its fields stay unset.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser;

import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.ContactlessLimit;
import ru.fenvavo.aisino_common.data.ParserResultData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.SettingsSection;
import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.cardreaderlib.data.TerminalProfileData;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;

public class ParserTransactionDataBuilderAisino extends ParserTransactionDataBuilder<CommonTransactionData> {

    @Override
    public CommonTransactionData build(ParserComponents parserComponents, TransactionComponents transactionComponents) {
        // No parser components means no data; transactionComponents, by contrast, may be null.
        if(parserComponents == null) {
            return null;
        }
        ParserResultData parserResultData = new ParserResultData();
        fillSettingsSection(parserResultData, parserComponents.getSettingsSection());

        // Terminal capabilities come from the card data, not from the settings section.
        if (parserComponents.getCardData() != null)
            parserResultData.setTerminalCapabilities(parserComponents.getCardData().getTerminalCapabilities());

        // Both PIN flags come from the terminal profile and are skipped together when it is
        // absent.
        if (transactionComponents != null && transactionComponents.getTerminalProfileData() != null) {
            TerminalProfileData terminalProfileData = transactionComponents.getTerminalProfileData();
            parserResultData.setPinByPass(terminalProfileData.isPinByPassAllowed());
            parserResultData.setRequiredOnlinePin(terminalProfileData.isRequiredOnlinePin());
        }

        // The four builder arguments are null; only the parser result data is attached.
        return new CommonTransactionData.Builder(null, null, null, null)
                .setParserResultData(parserResultData).build();
    }

    private void fillSettingsSection(ParserResultData parserResultData,
                                     SettingsSection settingsSection) {
        // A missing settings section leaves both the limits and the TACs unset.
        if (settingsSection == null) return;

        // The ContactlessLimit arguments by position are transaction limit, CVM required limit,
        // contactless floor limit, terminal floor limit, then ODCVM transaction limit.
        if (settingsSection.getLimit() != null)
            parserResultData.setContactlessLimit(
                    new ContactlessLimit(settingsSection.getLimit().getContactlessTransactionLimit(),
                            settingsSection.getLimit().getCvmRequiredLimit(),
                            settingsSection.getLimit().getContactlessFloorLimit(),
                            settingsSection.getLimit().getTerminalFloorLimit(),
                            settingsSection.getLimit().getOdcvmTransactionLimit()));

        // All three TACs are copied together from one TacsComponents.
        if (settingsSection.getTacsComponents() != null) {
            TacsComponents tacs = settingsSection.getTacsComponents();
            parserResultData.setTacDefault(tacs.getTacDefault());
            parserResultData.setTacDenial(tacs.getTacDenial());
            parserResultData.setTacOnline(tacs.getTacOnline());
        }
    }
}

/*
 * Turns one section of a configuration file into the byte array that is sent to the reader. The
 * caller picks the section with a TypeUploadFirmware value. The matching private method builds a
 * DTO with a creator class and then serialises it with the matching spirelib instruction class.
 * Each call creates its own creators and instructions, so nothing is kept between calls.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.control;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ConfigurationDataFile;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.CaKeysCreator;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.IccApplicationIdCreator;
import ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.contactless.ContactlessCreator;
import ru.fenvavo.util.spirelib.firmware.cakeys.CakeysInstruction;
import ru.fenvavo.util.spirelib.firmware.contactless.ContaclessInstruction;
import ru.fenvavo.util.spirelib.firmware.data.cakeys.CakeysDto;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactLessArrayDto;
import ru.fenvavo.util.spirelib.firmware.data.icc.IccApplicationDto;
import ru.fenvavo.util.spirelib.firmware.icc.IccApplicationInstruction;

/**
 * Creates required instruction
 */

public class InstructionFactoryMethod {

    /**
     * Creates instruction in byte array format
     *
     * @param configurationDataFile data required for certain parameter of firmware
     * @param typeUploadFirmware    parameter required by firmware
     * @return byte array for sending to reader solution
     */
    public byte[] getInstruction(ConfigurationDataFile configurationDataFile,
                                 TypeUploadFirmware typeUploadFirmware) {
        // Each case reads only the part of the configuration it needs: application ids for ICC,
        // public keys for CA keys, and contactless ids plus limits and currency for contactless.
        switch (typeUploadFirmware) {
            case ICCAPP_CONFIG:
                return getIccApplicationIdInstruction(configurationDataFile.getArrayApplicationIds());
            case CAKEYS_CONFIG:
                return getCakeysInstruction(configurationDataFile.getArrayPublicKeys());
            case CONTACTLESS_CONFIG:
                return getContaclessInstruction(configurationDataFile);
            // Any other upload type yields null rather than an exception, so callers must check
            // the result before sending it.
            default:
                return null;
        }
    }

    private byte[] getIccApplicationIdInstruction(List<ApplicationId> arrayApplicationIds) {
        // IccApplicationIdCreator keeps only contact-type ids and returns null when none remain,
        // so the instruction can be handed a null DTO.
        IccApplicationDto iccApplicationDto = IccApplicationIdCreator.create(arrayApplicationIds);
        IccApplicationInstruction<IccApplicationDto> iccApplicationInstruction = new IccApplicationInstruction<>();
        return iccApplicationInstruction.create(iccApplicationDto);
    }

    private byte[] getCakeysInstruction(List<PublicKey> arrayPublicKeys) {
        CaKeysCreator caKeysCreator = new CaKeysCreator();
        // CaKeysCreator skips null entries and returns null for a null or empty list, or for one
        // holding only null keys.
        CakeysDto cakeysDto = caKeysCreator.create(arrayPublicKeys);
        CakeysInstruction<CakeysDto> cakeysInstruction = new CakeysInstruction<>();
        return cakeysInstruction.create(cakeysDto);
    }

    private byte[] getContaclessInstruction(ConfigurationDataFile configurationDataFile) {
        ContactlessCreator contactlessCreator = new ContactlessCreator();
        ContactLessArrayDto contactLessArrayDto = contactlessCreator.create(configurationDataFile.
                        getArrayContactlessApplicationIds(),
                configurationDataFile.getContactlessLimits(),
                configurationDataFile.getCurrency());

        ContaclessInstruction<ContactLessArrayDto> contaclessInstruction = new ContaclessInstruction<>();
        return contaclessInstruction.create(contactLessArrayDto);
    }

}

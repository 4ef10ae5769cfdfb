package ru.fenvavo.util.spirelib.firmware.cakeys;

import ru.fenvavo.util.spirelib.firmware.Instruction;
import ru.fenvavo.util.spirelib.firmware.ServiceVarible;
import ru.fenvavo.util.spirelib.firmware.data.cakeys.CakeysDto;
import ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey;

/**
 * Builds the CA keys file: one section per key, named CAK_ plus RID and key index (e.g.
 * CAK_A000000003_92), with the modulus, the exponent in hex and the checksum.
 */
public class CakeysInstruction<T extends CakeysDto> extends Instruction<T> {

    private static final String SECTION = "CAK_";
    private static final String MODULUS = "Modulus";
    private static final String EXPONENT = "Exponent";
    private static final String CHECKSUM = "Checksum";

    public CakeysInstruction() {
        this.fileName = "cakeys.cfg";
    }

    /**
     * A null DTO, a null or empty list, or keys all lacking RID, index or modulus give null. Such
     * keys are left out; a key without a checksum is written without that line.
     */
    @Override
    public byte[] create(T dto) {
        builder = new StringBuilder();
        if (dto != null && dto.getKeys() != null) {
            for (PublicKey key : dto.getKeys()) {
                if (key != null && key.getRid() != null && key.getIndex() != null && key.getKey() != null) {
                    addKey(key);
                }
            }
        }
        return getResultData();
    }

    private void addKey(PublicKey key) {
        builder.append(SECTION)
                .append(key.getRid().toUpperCase())
                .append(ServiceVarible.UNDER_SCORE.getServiceValue())
                .append(key.getIndex().toUpperCase())
                .append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
        addLine(MODULUS, key.getKey().toUpperCase());
        addLine(EXPONENT, exponentToHex(key.getExponent()));
        if (key.getCheckSum() != null) {
            addLine(CHECKSUM, key.getCheckSum().toUpperCase());
        }
        addEnter();
    }

    private void addLine(String name, String value) {
        builder.append(name)
                .append(ServiceVarible.EASY_EQUALITY.getServiceValue())
                .append(value)
                .append(ServiceVarible.END_OF_THE_LINE.getServiceValue());
    }

    /**
     * Whole bytes, as in the EMV key tables: 3 gives "03", 65537 gives "010001".
     */
    private static String exponentToHex(int exponent) {
        String hex = Integer.toHexString(exponent).toUpperCase();
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }
}

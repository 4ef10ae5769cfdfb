package ru.fenvavo.aisino_a90lib.helper.contactless.manager.conversion;

import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_a90lib.transform.EmvCapk;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.data.PublicKey;

/**
 * CA public key to the kernels' CAPK record. The RID is the first five bytes of the application
 * id; hash algorithm 1 (SHA-1) and key algorithm 1 (RSA) are the only ones EMV defines. The
 * checksum is the key's own, or computed when it has none. The expiry date is left at 31.12.2099.
 */
public class PublicKeyToCommonCapkConverter implements ConverterDuo<PublicKey, EmvCapk> {

    private static final byte SHA1 = 0x01;
    private static final byte RSA = 0x01;
    private static final byte[] EXPIRY_DATE = {(byte) 0x99, 0x12, 0x31};

    @Override
    public EmvCapk forward(PublicKey publicKey) {
        byte[] rid = ByteUtils.hexStringToBytes(publicKey.getApplicationId().substring(0, 10));
        byte[] modulus = ByteUtils.hexStringToBytes(publicKey.getKey());
        byte[] exponent = ByteUtils.hexStringToBytes(publicKey.getExponent());
        String checkSum = publicKey.getCheckSum() != null ? publicKey.getCheckSum() : publicKey.generateCheckSum();
        return new EmvCapk(
                rid,
                (byte) Integer.parseInt(publicKey.getIndex(), 16),
                SHA1,
                RSA,
                modulus.length,
                modulus,
                exponent.length,
                exponent,
                EXPIRY_DATE,
                ByteUtils.hexStringToBytes(checkSum));
    }

    @Override
    public PublicKey backward(EmvCapk capk) {
        String rid = ByteUtils.bytesToHexString(capk.getRID());
        return new PublicKey(
                rid,
                String.format("%02X", capk.getKeyID() & 0xFF),
                ByteUtils.bytesToHexString(ByteUtils.cutByteArray(capk.getModul(), capk.getModulLen())),
                ByteUtils.bytesToHexString(ByteUtils.cutByteArray(capk.getExponent(), capk.getExponentLen())));
    }
}

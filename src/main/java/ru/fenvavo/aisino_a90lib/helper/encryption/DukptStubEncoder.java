/*
 * Encrypts card data under a key derived again on every call: an IPEK is generated from the KSN
 * and BDK of the input data, and the data key is then derived from that IPEK, the same KSN and the
 * chosen variant. The card data is encrypted with triple DES in CBC mode, and any failure in
 * derivation or encryption becomes an error result with code -1.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

import ru.fenvavo.aisino_a90lib.utils.TripleDesUtils;
import ru.fenvavo.aisino_a90lib.utils.dukpt.Dukpt;

/**
 * Стаб-шифровальщик: 3DES в режиме CBC без паддинга на ключе данных,
 * полученном по DUKPT из KSN и BDK.
 */
public class DukptStubEncoder implements Encoder {

    private final Dukpt.Variant variant;
    private final DeviceEncoderInputData dukptEncoderInputData;

    public DukptStubEncoder(DeviceEncoderInputData dukptEncoderInputData, Dukpt.Variant variant) {
        this.variant = variant;
        this.dukptEncoderInputData = dukptEncoderInputData;
    }

    @Override
    public EncodeResult encode(byte[] cardData) {
        try {
            byte[] key = Dukpt.getDatakey(dukptEncoderInputData.getKsn(), Dukpt.generateIpek(
                            dukptEncoderInputData.getKsn(), dukptEncoderInputData.getBdk()),
                    variant);

            // Unlike the fixed-key encoder, nothing is extended here, so callers such as
            // EncryptTrackHelper hand over data already built in 8-byte blocks.
            byte[] resultBytes = Dukpt.encryptDesCbcNoPadding(
                    cardData,
                    key,
                    TripleDesUtils.EncryptType.TripleDes,
                    TripleDesUtils.EncryptMode.CBC,
                    TripleDesUtils.EncryptPadding.NoPadding
            );

            return EncodeResult.successful(resultBytes);
        } catch (Exception e) {
            return EncodeResult.error(-1, e.getMessage());
        }
    }
}

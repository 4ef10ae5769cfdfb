package ru.fenvavo.aisino_a90lib.helper.encryption;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.enums.EncryptType;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.utils.dukpt.Dukpt;
import ru.fenvavo.aisino_common.enums.SessionKeyType;

/**
 * Chooses the encoder for the key's scheme. DUKPT data keys are derived in the library
 * (DukptStubEncoder, data variant) from the input data's BDK and KSN. DES and 3DES keys stay in the
 * PIN entry device: the data goes through PEDDes_Api with the key's slot and mode. A DUKPT key
 * without input data cannot be derived and falls back to the device too.
 */
public class DeviceEncoderFactory implements AbstractEncoderFactory {

    private final DeviceEncoderInputData inputData;
    private final DeviceProxy deviceProxy;

    public DeviceEncoderFactory(DeviceEncoderInputData inputData, DeviceProxy deviceProxy) {
        this.inputData = inputData;
        this.deviceProxy = deviceProxy;
    }

    @Override
    public Encoder createEncoder(SessionKeyType keyType, DataForWorkingKeyEncryption.EncryptionData encryptionData) {
        if (encryptionData.getEncryptType() == EncryptType.DUKPT && inputData != null) {
            return new DukptStubEncoder(inputData, Dukpt.Variant.DATA);
        }
        return data -> {
            byte[] output = new byte[data.length];
            int code = deviceProxy.pedApi().PEDDes_Api(
                    encryptionData.getIndex(),
                    encryptionData.getDesMode(),
                    encryptionData.getMasterOrWorkingFlag(),
                    data,
                    data.length,
                    output);
            return code == 0
                    ? Encoder.EncodeResult.successful(output)
                    : Encoder.EncodeResult.error(code, "PEDDes_Api error");
        };
    }
}

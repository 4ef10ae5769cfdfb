/*
 * Reads a card's magnetic stripe, decides whether the card must go to the chip instead, and
 * otherwise encrypts the tracks and reports the PAN. start reads raw data, closes the reader, and
 * prepares a track encryptor keyed from the BDK constant and the KSN. It shows the read length on
 * the reader display. Only a read result of 49 leads to parsing Track 2 and checking its service
 * code. A chip-required card hands off to the fallback runnable unless skipChipForcing is set.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading.magnetic;

import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.data.Track2;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderFactory;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderInputData;
import ru.fenvavo.aisino_a90lib.helper.encryption.Encoder;
import ru.fenvavo.aisino_a90lib.helper.encryption.EncryptTrackHelper;
import ru.fenvavo.aisino_a90lib.helper.magnetic.MagneticStripeParseException;
import ru.fenvavo.aisino_a90lib.transaction.TrackData;
import ru.fenvavo.aisino_a90lib.transaction.reading.AbstractReadCardStrategy;
import ru.fenvavo.aisino_a90lib.transaction.reading.DetectCardDataHolder;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardCallback;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class MagneticReadCardStrategy extends AbstractReadCardStrategy {

    private final Runnable unavailableMagneticStrategy;

    private final DetectCardDataHolder.DetectResult detectResult;

    private final DataForWorkingKeyEncryption dataForWorkingKeyEncryption;

    /**
     * When true, a card whose service code asks for the chip is still processed from its stripe,
     * and success receives true as its second argument.
     */
    private final boolean skipChipForcing;

    @Override
    protected CardInteractionType getInteractionType() {

        return CardInteractionType.MAGNETIC_STRIPE;
    }

    public MagneticReadCardStrategy(
            GetCardCallback callback,
            ApiProvider apiProvider,
            HelperProvider helperProvider,
            boolean pinpad,
            byte[] ksnOut,
            boolean skipChipForcing,
            DetectCardDataHolder.DetectResult detectResult,
            DataForWorkingKeyEncryption dataForWorkingKeyEncryption,
            Runnable unavailableMagneticStrategy
    ) {

        super(callback, apiProvider, helperProvider, pinpad, ksnOut);
        this.unavailableMagneticStrategy = unavailableMagneticStrategy;
        this.detectResult = detectResult;
        this.dataForWorkingKeyEncryption = dataForWorkingKeyEncryption;
        this.skipChipForcing = skipChipForcing;
    }

    @Override
    public void start() {

        startTimer();

        // readLength gets 4 bytes, but only its first byte is shown on screen. cryptogramRead
        // receives the raw track data that the parser reads.
        final byte[] readLength = new byte[4];
        final byte[] cryptogramRead = new byte[1024];

        int error = helperProvider.getMagneticStripeHelper().read(cryptogramRead, readLength);
        // close runs right after read and before the result is checked, so the reader is released
        // on every later path.
        helperProvider.getMagneticStripeHelper().close();
        // The encoder is keyed from the BDK constant and the KSN held by the base strategy.
        final DeviceEncoderInputData deviceEncoderInputData = new DeviceEncoderInputData(
                ByteUtils.hexStringToBytes(CrunchConstants.Bdk),
                ksn
        );

        final EncryptTrackHelper encryptTrackHelper = new EncryptTrackHelper(
                new DeviceEncoderFactory(deviceEncoderInputData, apiProvider.getDeviceProxy()),
                dataForWorkingKeyEncryption.getTdkEncryptionData()
        );

        apiProvider.getReaderDisplayHelper().clearScreen(pinpad);
        apiProvider.getReaderDisplayHelper().showMessage(0, "Read length: " + readLength[0], pinpad);

        final TrackData track;
        final int interactionType = detectResult.getInteractionType();
        // Only a read result of 49 proceeds to parsing. Any other value is reported through error
        // with the description EmvCodes gives for the detected interaction type.
        if (error == 49) {
            try {
                track = helperProvider.getMagneticStripeParser().getTrackData(cryptogramRead);
            } catch (MagneticStripeParseException e) {
                // The parser's own failure code is reported, not the read result.
                error(e.getCode(), "SwipeCard bad track");
                return;
            }

            final Track2 track2 = helperProvider.getTrackHelper().initTrack2(new String(track.getTrack2()));
            if (track2 == null) {
                error(MagneticStripeParseException.BAD_TRACK_CODE, "SwipeCard bad track");
                return;
            }
            // The service code from Track 2 is what isNeedChip uses to decide whether the card
            // belongs on the chip path.
            final String serviceCode = RefactorUtils.startElvisChain(track2).next(Track2::getServiceCode).get();

            final boolean needChip = helperProvider.getTrackHelper().isNeedChip(serviceCode);
            // Chip required and no override hands off to the fallback runnable without reporting
            // any error.
            if (needChip && !skipChipForcing) {
                unavailableMagneticStrategy.run();
            } else {
                final String pan = track2.getPan();
                // Both tracks and their lengths go to the encryptor; the PAN was taken from the
                // clear Track 2 beforehand.
                final Encoder.EncodeResult encodeResult = encryptTrackHelper.encryptTrackData(
                        track.getTrack1(),
                        track.getTrack2(),
                        track.getTrack1Len(),
                        track.getTrack2Len()
                );
                // On success the encrypted block is stored on the track before success is called,
                // so the reported TrackData carries it. On failure the encoder's error code is
                // reported as a READ_CARD error.
                if (encodeResult.isSuccessful()) {
                    track.setEncryptedTrack(encodeResult.getResult());
                    final String correctedPan = helperProvider.getGetTlvHelper()
                            .correctTagStringValue(BaseEmvTag.PAN, pan);
                    // needChip && skipChipForcing is true only for a chip-required card read from
                    // its stripe because of the override.
                    success(track, needChip && skipChipForcing, null, null, correctedPan, false);
                } else {
                    error(encodeResult.getError().getCode(), "SwipeCard", ErrorType.READ_CARD.getType());
                }
            }
        } else {
            error(error, EmvCodes.getByCode(interactionType).getDescription(), "SwipeCard");
        }
    }

}

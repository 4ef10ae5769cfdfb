/*
 * Turns reader TrackData into TrackDataExternal. Each of the three track buffers is passed, along
 * with its stored length, to ByteUtils.byteAsciiUnalignedArrayToHex, while the encrypted track is
 * hex-encoded whole.
 */
package ru.fenvavo.aisino_a90lib.convert;

import ru.fenvavo.aisino_a90lib.transaction.TrackData;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.external.TrackDataExternal;

/**
 * Конвертер для данных о дорожках карты
 */
public class ExternalTrackDataConverter extends NullableConverter<TrackData, TrackDataExternal> {


    @Override
    public TrackDataExternal convert(TrackData trackData) {
        // Calling convert directly on a null TrackData fails; wrapNull() returns null instead.
        return new TrackDataExternal(
                ByteUtils.byteAsciiUnalignedArrayToHex(trackData.getTrack1(), trackData.getTrack1Len()),
                ByteUtils.byteAsciiUnalignedArrayToHex(trackData.getTrack2(), trackData.getTrack2Len()),
                ByteUtils.byteAsciiUnalignedArrayToHex(trackData.getTrack3(), trackData.getTrack3Len()),
                ByteUtils.bytesToHexString(trackData.getEncryptedTrack()));
    }
}

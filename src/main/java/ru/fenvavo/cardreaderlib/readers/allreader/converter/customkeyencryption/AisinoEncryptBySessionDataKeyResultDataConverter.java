/*
 * Wraps the device command's encryption result into the program's
 * EncryptBySessionDataKeyResultData, carrying across only the encrypted data; no other field of
 * the command result is read.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.customkeyencryption;

import ru.fenvavo.aisino_common.command.results.EncryptBySessionKeyCommandResultData;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.EncryptBySessionDataKeyResultData;

public class AisinoEncryptBySessionDataKeyResultDataConverter extends NullableConverter<EncryptBySessionKeyCommandResultData, EncryptBySessionDataKeyResultData>{
    @Override
    protected EncryptBySessionDataKeyResultData convertForward(EncryptBySessionKeyCommandResultData data) {
        return new EncryptBySessionDataKeyResultData(data.getEncryptedData());
    }
}

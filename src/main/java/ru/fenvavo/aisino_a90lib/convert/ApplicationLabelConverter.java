package ru.fenvavo.aisino_a90lib.convert;

import java.io.UnsupportedEncodingException;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.converter.Converter;
import ru.fenvavo.logger.Logger;

/**
 * Конвертирует данные, полученные из ридера в строку с названием приложения карты.
 * Формат данных - байтовый массив в кодировке ISO-8859-5.
 */
public class ApplicationLabelConverter implements Converter<byte[], String> {


    @Override
    public String convert(byte[] source) {
        try {
            // Trailing zero bytes are trimmed first so the reader's padding does not end up as NUL
            // characters in the name.
            return new String(
                    ByteUtils.trimZerosFromEndOfByteArray(source),
                    "ISO-8859-5");

        } catch (UnsupportedEncodingException exception) {
            // ISO-8859-5 is not one of the charsets every JVM must support. If it is missing, a
            // placeholder name is returned instead of failing.
            Logger.w("Can't parse application name");
            Logger.w(exception);
            return "Bad name";
        }
    }

}

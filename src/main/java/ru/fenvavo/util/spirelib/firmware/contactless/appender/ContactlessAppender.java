package ru.fenvavo.util.spirelib.firmware.contactless.appender;

import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactlessBaseDto;

/**
 * Writes the key=value lines of one block of the contactless configuration file.
 */
public interface ContactlessAppender<T extends ContactlessBaseDto> {

    /**
     * Appends to builder and returns it; a null builder gives null.
     */
    StringBuilder add(T dto, StringBuilder builder);
}

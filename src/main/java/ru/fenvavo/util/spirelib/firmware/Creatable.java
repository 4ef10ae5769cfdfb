package ru.fenvavo.util.spirelib.firmware;

import ru.fenvavo.util.spirelib.firmware.data.BaseDto;

/**
 * Builds the content of one reader configuration file from its data.
 */
public interface Creatable<T extends BaseDto> {

    /**
     * The file content, or null when the data gives nothing to write.
     */
    byte[] create(T dto);

    /**
     * Name of the file the content is saved under.
     */
    String getName();
}

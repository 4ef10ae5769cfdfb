package ru.fenvavo.util.spirelib.firmware.data;

import java.io.Serializable;

/**
 * Data of one reader configuration file.
 */
public abstract class BaseDto implements Serializable {
}

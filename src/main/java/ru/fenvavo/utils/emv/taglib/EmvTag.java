package ru.fenvavo.utils.emv.taglib;

/**
 * A tag known by its hex number (or, for a few reader-specific keys, by a plain name).
 */
public interface EmvTag {
    String getTagNumber();
}

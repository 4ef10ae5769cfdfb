package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.tacs;

import ru.fenvavo.cardreaderlib.data.TacsComponents;

/**
 * Turns the library's terminal action codes into one reader's object.
 */
public abstract class ConverterTacsComponents<T> {
    public abstract T createTacsComponents(TacsComponents tacsComponents);
}

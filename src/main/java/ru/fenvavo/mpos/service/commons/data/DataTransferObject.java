package ru.fenvavo.mpos.service.commons.data;

import java.io.Serializable;

/**
 * Base of the objects that carry a request's input from the library into the service.
 */
public abstract class DataTransferObject implements Serializable {
}

package ru.fenvavo.mpos.service.handling;

/**
 * Marks a handler of a flow after which the host may ask for work flow parameters.
 */
public interface GetWorkFlowParametersHandler {
}

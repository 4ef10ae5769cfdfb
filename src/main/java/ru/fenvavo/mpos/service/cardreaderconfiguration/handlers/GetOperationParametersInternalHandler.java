/*
 * Names the handler type that receives GetOperationAccessOutputData, giving the callback receiver
 * a single-purpose handler type to target.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.handlers;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.GetOperationAccessOutputData;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

public interface GetOperationParametersInternalHandler extends InternalHandler<GetOperationAccessOutputData> {
}

/*
 * Specializes RepeatHandler for GetOperationParametersResult and adds no methods of its own.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetOperationParametersResult;

public interface GetOperationParametersHandler extends RepeatHandler<GetOperationParametersResult> {

}

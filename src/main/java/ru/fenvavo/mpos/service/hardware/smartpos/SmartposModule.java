/*
 * Declares the entry point that runs a list of smartpos operations on a card reader of the given
 * type and returns one combined result, asynchronously, through an RxJava Single.
 */
package ru.fenvavo.mpos.service.hardware.smartpos;

import io.reactivex.Single;

import java.util.List;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationsResult;

public interface SmartposModule {

    Single<CommonResult<SmartposOperationsResult>> performOperationsList(List<SmartposOperationDto> operations, CardReaderType cardReaderType);
}

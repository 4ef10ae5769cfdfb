/*
 * Runs a list of smartpos operations against a given card reader type and delivers one combined
 * result.
 */
package ru.fenvavo.mpos.service.internal;

import io.reactivex.Single;

import java.util.List;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationDto;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationsResult;

public interface SmartposService {

    /**
     * The operations here are of the internal.smartpos SmartposOperationDto type, not the hardware
     * one that LoadKeyDto extends; the result comes as an RxJava Single, not through a handler.
     */
    Single<CommonResult<SmartposOperationsResult>> performOperationsList(List<SmartposOperationDto> operations, CardReaderType cardReaderType);

}

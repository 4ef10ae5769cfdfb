/*
 * Runs a list of smartpos operations through SmartposModule and returns the outcome as an RxJava
 * Single. The DTO list is converted to the module's form before the call. The CommonResult that
 * the module emits is mapped into one carrying a SmartposOperationsResult, using
 * CommonResultConverter around SmartposOperationsResultConverter.
 */
package ru.fenvavo.mpos.service.internal.impl;

import io.reactivex.Single;

import java.util.List;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.CommonResultConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.smartpos.SmartposModule;
import ru.fenvavo.mpos.service.internal.SmartposService;
import ru.fenvavo.mpos.service.internal.smartpos.OperationsDtoConverter;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationDto;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationsResult;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationsResultConverter;

public class SmartposServiceImpl implements SmartposService {
    private final SmartposModule smartposModule;

    public SmartposServiceImpl(SmartposModule smartposModule) {
        this.smartposModule = smartposModule;
    }

    @Override
    public Single<CommonResult<SmartposOperationsResult>> performOperationsList(List<SmartposOperationDto> performOperationsDtoList, CardReaderType cardReaderType) {
        final OperationsDtoConverter operationsDtoConverter = new OperationsDtoConverter();
        // The input conversion runs at call time, before anyone subscribes. The map step runs only
        // when the Single succeeds, and an error passes through unchanged.
        return smartposModule.performOperationsList(operationsDtoConverter.convert(performOperationsDtoList), cardReaderType)
                .map(commonResult -> new CommonResultConverter<>(new SmartposOperationsResultConverter()).convert(commonResult));
    }
}

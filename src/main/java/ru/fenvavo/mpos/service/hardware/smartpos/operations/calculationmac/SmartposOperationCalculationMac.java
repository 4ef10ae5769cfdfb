/*
 * Computes a MAC over caller-supplied data on the card reader and turns the reader's asynchronous
 * answer into a CommonResult. startOperation hands the DTO's data to the reader, with this object
 * as the callback handler. One of the handler methods, or abortOperation, then ends the operation
 * through finishOperationAndReturnResult. Every failure, whether a reader error, an unsupported
 * call or an abort, becomes an error result with ErrorEnum.UNKNOWN, and the failures differ only
 * in their message.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.data.ErrorEnum;
import ru.fenvavo.mpos.service.commons.errors.CommonError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationResultDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.MacCalculationCallbackHandlerConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationResult;

public class SmartposOperationCalculationMac
        extends
            SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling<MacCalculationResult>
        implements
            MacCalculationCallbackHandlerConv {

    /**
     * Set once in the constructor and may be null, in which case isDataValid reports the data as
     * invalid.
     */
    private final MacCalculationDto macCalculationDto;

    public SmartposOperationCalculationMac(
            MacCalculationDto macCalculationDto
    ) {
        this.macCalculationDto = macCalculationDto;
    }

    @Override
    protected void startOperation() {
        // Passes this as the handler, so the reader's answer comes back through onMacCalculated,
        // onError or unsupportedMethod rather than as a return value.
        cardReader.calculateMac(
                this, new MacCalculationDataConv(
                        macCalculationDto.getDataToMac()
                )
        );
    }

    @Override
    protected void abortOperation() {
        finishOperationAndReturnResult(
                createErrorResult("Operation aborted")
        );
    }

    @Override
    public void onMacCalculated(
            MacCalculationResultDataConv calculationResultData
    ) {
        finishOperationAndReturnResult(
                createSuccessResult(
                        calculationResultData
                )
        );
    }

    @Override
    public void onError(
            AllReaderErrorConv error
    ) {
        // Uses the reader error's final description as the message, so callers see the reader's
        // text rather than the enum constant.
        finishOperationAndReturnResult(
                createErrorResult(
                        error.getFinalDescriptionError()
                )
        );
    }

    @Override
    public void unsupportedMethod() {
        finishOperationAndReturnResult(
                createErrorResult("Unsupported")
        );
    }

    @Override
    protected boolean isDataValid() {
        return macCalculationDto != null;
    }

    private CommonResult<MacCalculationResult> createErrorResult(
            String messageError
    ) {
        return CommonResult.commonError(
                new CommonError(
                        ErrorEnum.UNKNOWN,
                        messageError
                )
        );
    }

    private CommonResult<MacCalculationResult> createSuccessResult(
            MacCalculationResultDataConv result
    ) {
        // Wraps only the converted MacCalculationResult as the success value; the reader library's
        // own result object is not handed on.
        return CommonResult.commonSuccess(
                new MacCalculationResultConverter()
                        .convert(
                                result
                        )
        );
    }

}

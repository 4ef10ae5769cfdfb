/*
 * Writes a terminal key into the card reader and reports the outcome as a CommonResult.
 * startOperation converts the DTO's terminal key with TerminalKeyConverter and passes it to
 * cardReader.writeKey, with this object as the status handler. The reader then answers through
 * success, exception, onError or unsupportedMethod, and each of these ends the operation via
 * finishOperationAndReturnResult. On success, the result repeats the key type and master-key form
 * from the request, not values returned by the reader.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.data.ErrorEnum;
import ru.fenvavo.mpos.service.commons.errors.CommonError;
import ru.fenvavo.mpos.service.hardware.converter.TerminalKeyConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyResult;

public class SmartposOperationLoadKey
        extends
            SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling<LoadKeyResult>
        implements
            ConfigurationStatusTransactionHandlerConv {

    private final LoadKeyDto loadKeyDto;

    public SmartposOperationLoadKey(
            LoadKeyDto loadKeyDto
    ) {
        this.loadKeyDto = loadKeyDto;
    }

    @Override
    public void startOperation() {
        // Reads the terminal key without its own null check; a missing DTO or key is caught in
        // isDataValid instead.
        cardReader.writeKey(
                new TerminalKeyConverter()
                        .convert(
                                loadKeyDto.getTerminalKey()
                        ),
                this
        );
    }

    @Override
    protected void abortOperation() {
        finishOperationAndReturnResult(
                createErrorResult("Operation aborted")
        );
    }

    @Override
    public void unsupportedMethod() {
        finishOperationAndReturnResult(
                createErrorResult("Unsupported")
        );
    }

    @Override
    public void success() {
        finishOperationAndReturnResult(
                createSuccessResult()
        );
    }

    @Override
    public void exception(
            String messageError
    ) {
        // The reader's message string is used unchanged as the error text.
        finishOperationAndReturnResult(
                createErrorResult(
                        messageError
                )
        );
    }

    @Override
    public void onError(
            AllReaderErrorConv error
    ) {
        finishOperationAndReturnResult(
                createErrorResult(
                        error.getFinalDescriptionError()
                )
        );
    }

    @Override
    protected boolean isDataValid() {
        // The DTO, its terminal key and that key's type must all be non-null, because
        // createSuccessResult later copies the key type into the result.
        return loadKeyDto != null
                &&
                loadKeyDto.getTerminalKey() != null
                &&
                loadKeyDto.getTerminalKey().getKeyType() != null;
    }

    private CommonResult<LoadKeyResult> createErrorResult(
            String messageError
    ) {
        return CommonResult.commonError(
                new CommonError(
                        ErrorEnum.UNKNOWN,
                        messageError
                )
        );
    }

    private CommonResult<LoadKeyResult> createSuccessResult(

    ) {
        // Built from the request, not from anything the reader returned; the master-key form is
        // copied even when it is null, since isDataValid does not check it.
        return CommonResult.commonSuccess(
                new LoadKeyResult(
                        loadKeyDto.getTerminalKey().getKeyType(),
                        loadKeyDto.getTerminalKey().getMasterKeyForm()
                )
        );
    }

}

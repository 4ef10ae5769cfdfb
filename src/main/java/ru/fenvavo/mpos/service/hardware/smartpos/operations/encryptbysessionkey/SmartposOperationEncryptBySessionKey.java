/*
 * Encrypts caller-supplied data with the reader's session key and converts the answer into a
 * CommonResult. startOperation subscribes to the stream that cardReader.encryptBySessionKey
 * returns and finishes the operation from the subscriber. A SUCCESS answer becomes a converted
 * success result, and a FAIL answer becomes an error result carrying the reader's description. An
 * error signalled by the stream itself is passed on through finishOperationAndThrowException, and
 * abortOperation ends the operation with an error result.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.data.ErrorEnum;
import ru.fenvavo.mpos.service.commons.errors.CommonError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptBySessionKeyDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptBySessionKeyResultDataConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.external.EncryptBySessionKeyDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbysessionkey.external.EncryptBySessionKeyResult;

public class SmartposOperationEncryptBySessionKey
        extends
            SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling<EncryptBySessionKeyResult> {

    private final EncryptBySessionKeyDto encryptBySessionKeyDto;

    public SmartposOperationEncryptBySessionKey(
            EncryptBySessionKeyDto encryptBySessionKeyDto
    ) {
        this.encryptBySessionKeyDto = encryptBySessionKeyDto;
    }

    @Override
    protected void startOperation() {
        // The algorithm is fixed to TRIPLE_DES; the DTO carries only the data, so a caller cannot
        // choose MAC through this operation.
        cardReader.encryptBySessionKey(
                new EncryptBySessionKeyDataConv(
                        encryptBySessionKeyDto.getDataToEncrypt(),
                        EncryptionBySessionKeyAlgorithm.TRIPLE_DES
                )
        ).subscribe(
                (result) -> {
                    // The answer carries either success data or error data, selected by its result
                    // type, and each branch reads only its own side.
                    switch (result.getResultType()) {
                        case SUCCESS:
                            finishOperationAndReturnResult(
                                    createSuccessResult(
                                            result.getSuccessData()
                                    )
                            );
                            break;
                        case FAIL:
                            finishOperationAndReturnResult(
                                    createErrorResult(
                                            result.getErrorData().getFinalDescriptionError()
                                    )
                            );
                            break;
                    }
                },
                (error) -> finishOperationAndThrowException(
                        error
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
    protected boolean isDataValid() {
        return encryptBySessionKeyDto != null;
    }

    private CommonResult<EncryptBySessionKeyResult> createErrorResult(
            String messageError
    ) {
        // Every failure here uses ErrorEnum.UNKNOWN, so the message text is the only thing that
        // tells an abort apart from a reader failure.
        return CommonResult.commonError(
                new CommonError(
                        ErrorEnum.UNKNOWN,
                        messageError
                )
        );
    }

    private CommonResult<EncryptBySessionKeyResult> createSuccessResult(
            EncryptBySessionKeyResultDataConv result
    ) {
        return CommonResult.commonSuccess(
                new EncryptBySessionKeyResultConverter()
                        .convert(
                                result
                        )
        );
    }

}

package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.architecture;

import ru.fenvavo.cardreaderlib.architecture.ResultType;
import ru.fenvavo.mpos.service.commons.architecture.Result;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;

/**
 * The reader library's result to the service's: its success data or its error data goes through
 * the converter for it.
 */
public class ResultConverter<LibrarySuccess, ServiceSuccess, LibraryError, ServiceError>
        implements Converter<Object, Result<ServiceSuccess, ServiceError>> {

    private final Converter<LibrarySuccess, ServiceSuccess> successConverter;
    private final Converter<LibraryError, ServiceError> errorConverter;

    public ResultConverter(Converter<LibrarySuccess, ServiceSuccess> successConverter,
                           Converter<LibraryError, ServiceError> errorConverter) {
        this.successConverter = successConverter;
        this.errorConverter = errorConverter;
    }

    /**
     * Takes the reader library's Result (typed Object, so that it also serves untyped streams).
     */
    @Override
    @SuppressWarnings("unchecked")
    public Result<ServiceSuccess, ServiceError> convert(Object source) {
        ru.fenvavo.cardreaderlib.architecture.Result<LibrarySuccess, LibraryError> result =
                (ru.fenvavo.cardreaderlib.architecture.Result<LibrarySuccess, LibraryError>) source;
        if (result == null) {
            return null;
        }
        if (result.getResultType() == ResultType.SUCCESS) {
            return Result.success(successConverter.convert(result.getSuccessData()));
        }
        return Result.error(errorConverter.convert(result.getErrorData()));
    }
}

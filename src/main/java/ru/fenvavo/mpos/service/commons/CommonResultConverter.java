package ru.fenvavo.mpos.service.commons;

import ru.fenvavo.mpos.service.commons.architecture.ResultType;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;

/**
 * Converts the data of a CommonResult with the given converter and keeps its error as it is.
 */
public class CommonResultConverter<From, To> implements Converter<CommonResult<From>, CommonResult<To>> {

    private final Converter<From, To> dataConverter;

    public CommonResultConverter(Converter<From, To> dataConverter) {
        this.dataConverter = dataConverter;
    }

    @Override
    public CommonResult<To> convert(CommonResult<From> source) {
        if (source.getResultType() == ResultType.SUCCESS) {
            return CommonResult.commonSuccess(dataConverter.convert(source.getSuccessData()));
        }
        return CommonResult.commonError(source.getErrorData());
    }
}

/*
 * Copies the result type, description and result code of a password-change outcome into a
 * ChangePasswordResult. A null source throws NullPointerException, because the source is not
 * checked for null.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.authorization.ChangePasswordOutputData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.handling.result.ChangePasswordResult;

public class ChangePasswordOutputDataToChangePasswordResultConverter
        implements Converter<ChangePasswordOutputData, ChangePasswordResult>
{
    @Override
    public ChangePasswordResult convert(ChangePasswordOutputData source) {
        return new ChangePasswordResult(
                source.getResultType(),
                source.getDescription(),
                source.getResultCode()
        );
    }
}

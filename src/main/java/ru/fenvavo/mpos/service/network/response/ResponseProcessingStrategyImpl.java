/*
 * Classifies a parsed response as successful or to be repeated, judging only the code from
 * BaseResponse.getResultCode, so a nested Response code takes priority over the top-level one.
 */
package ru.fenvavo.mpos.service.network.response;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.ResponseProcessingStrategy;

public class ResponseProcessingStrategyImpl
        implements ResponseProcessingStrategy {

    /**
     * Код успешности выполнения запроса
     */
    private static final String RESPONSE_CODE_SUCCESS = "00";
    /**
     * Код необходимости повторения запроса
     */
    private static final String RESPONSE_CODE_IN_PROGRESS_1 = "22";
    private static final String RESPONSE_CODE_IN_PROGRESS_2 = "022";
    /**
     * Код успешности выполнения запроса с дополнительной информацией
     */
    private static final String RESPONSE_CODE_SUCCESS_WITH_INFORMATION = "i";

    @Override
    public boolean isSuccessful(final Mappable response) {

        // Casts without a check, so any Mappable that is not a BaseResponse raises
        // ClassCastException.
        String responseCode = ((BaseResponse) response).getResultCode();

        if (responseCode != null) {
            // Success is an exact 00, or any code containing the letter i anywhere, such as i05.
            return (responseCode.equals(RESPONSE_CODE_SUCCESS) || responseCode.contains(RESPONSE_CODE_SUCCESS_WITH_INFORMATION));
        }

        return false;

    }

    @Override
    public boolean shouldBeRepeated(final Mappable response) {

        String responseCode = ((BaseResponse) response).getResultCode();

        if (responseCode != null) {
            // Exact matches only: 22 and 022 repeat, 0022 does not; a null code never repeats.
            return (responseCode.equals(RESPONSE_CODE_IN_PROGRESS_1) || responseCode.equals(RESPONSE_CODE_IN_PROGRESS_2));
        }

        return false;

    }

}

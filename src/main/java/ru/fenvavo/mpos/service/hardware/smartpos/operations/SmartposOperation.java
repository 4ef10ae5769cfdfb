package ru.fenvavo.mpos.service.hardware.smartpos.operations;

import io.reactivex.Single;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * One operation on the terminal's own reader (load a key, calculate a MAC, encrypt); its result
 * comes when the returned Single is subscribed.
 */
public interface SmartposOperation<SuccessData> {

    Single<CommonResult<SuccessData>> execute(CardReaderConv cardReader);
}

/*
 * Requests one page of merchant users: paging values come from the shared process data, the
 * merchant id from a process-wide singleton, and the assembled request goes to the dispatcher
 * together with the caller's handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.GetMerchantUsersCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.data.MerchantDataHolder;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;

public class GetMerchantUsersCommand implements Command<GetMerchantUsersHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public GetMerchantUsersCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetMerchantUsersHandler handler) {
        GetMerchantUsersDto.Builder builder = new GetMerchantUsersDto.Builder();
        // Limit and offset are read from the holder at execution time, so they must be set before
        // this command runs; the dispatcher receives them unchanged.
        builder.limit(processDataHolder.getLimitUsers());
        // The merchant id comes from the global merchant holder rather than from the per-process
        // data.
        builder.merchantId(MerchantDataHolder.getInstance().getMerchantId());
        builder.offset(processDataHolder.getOffsetUsers());
        GetMerchantUsersDto getMerchantUsersDto = builder.build();

        // The result arrives only through the handler.
        serviceDispatcher.getMerchantUsers(getMerchantUsersDto, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof GetMerchantUsersCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}

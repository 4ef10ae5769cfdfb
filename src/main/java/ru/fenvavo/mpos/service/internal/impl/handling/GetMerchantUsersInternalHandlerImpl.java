/*
 * Converts a merchant-users response into a GetMerchantUsersResult for a GetMerchantUsersHandler.
 * On success, the response is cast to GetMerchantUsersResponse and each User is mapped to a
 * MerchantUser by a converter wrapped in ListConverter. Any other result type yields the list from
 * Lists.newArrayList() instead, so no response is read.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.authorization.GetMerchantUsersInternalHandler;
import ru.fenvavo.mpos.service.authorization.GetMerchantUsersOutputData;
import ru.fenvavo.mpos.service.authorization.data.User;
import ru.fenvavo.mpos.service.authorization.network.GetMerchantUsersResponse;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.MerchantUser;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.handling.result.GetMerchantUsersResult;

public class GetMerchantUsersInternalHandlerImpl extends BaseInternalHandler<GetMerchantUsersHandler>
        implements GetMerchantUsersInternalHandler {

    public GetMerchantUsersInternalHandlerImpl(GetMerchantUsersHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(GetMerchantUsersOutputData data) {
        // Only SUCCESSFUL reads the response, and it must then be a GetMerchantUsersResponse or
        // the cast throws ClassCastException.
        List<MerchantUser> merchantUserList =
                data.getResultType() == ResultType.SUCCESSFUL
                        ? ListConverter.wrap(new MerchantUserConverter())
                        .convertAll(((GetMerchantUsersResponse) data.getResponse()).getUsers())
                        : Lists.<MerchantUser>newArrayList();
        handler.handle(new GetMerchantUsersResult(
                data.getResultType(),
                data.getDescription(),
                data.getResultCode(),
                merchantUserList
        ));
    }

    /**
     * Maps one User to a new MerchantUser by copying six fields: auth, multi-merchant, email, full
     * name, login and phone.
     */
    private static class MerchantUserConverter implements Converter<User, MerchantUser> {

        @Override
        public MerchantUser convert(User source) {
            // Any MerchantUser field not set below keeps the value it gets from its constructor.
            MerchantUser result = new MerchantUser();
            result.setAuth(source.getAuth());
            result.setMultiMerchant(source.getMultiMerchant());
            result.setEmail(source.getEmail());
            result.setFullName(source.getFullName());
            result.setLogin(source.getLogin());
            result.setPhone(source.getPhone());
            return result;
        }
    }
}

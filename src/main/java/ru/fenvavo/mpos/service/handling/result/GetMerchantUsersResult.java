/*
 * Carries the outcome of a merchant user lookup with a list of MerchantUser objects; the getter
 * returns the same list reference the constructor received, not a copy.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MerchantUser;

public class GetMerchantUsersResult extends BaseResult {
    private final List<MerchantUser> users;


    public GetMerchantUsersResult(ResultType resultType, String message, String details, List<MerchantUser> users) {
        super(resultType, message, details);
        this.users = users;
    }

    public List<MerchantUser> getUsers() {
        return users;
    }
}

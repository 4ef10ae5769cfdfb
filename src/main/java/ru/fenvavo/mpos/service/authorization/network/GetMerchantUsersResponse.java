/*
 * Holds the operator list that Gson reads from the "Users" field of a session response, and hands
 * it out without ever returning null.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.authorization.data.User;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * The merchant's operators; an answer without "Users" gives an empty list.
 */
public class GetMerchantUsersResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("Users")
    private List<User> users;

    public List<User> getUsers() {
        // When the field is absent, each call makes a fresh list, so anything added to it is not
        // kept in the response.
        return users != null ? users : new ArrayList<>();
    }
}

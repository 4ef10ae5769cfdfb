package ru.fenvavo.mpos.service.internal.impl.handling.strategy;

import ru.fenvavo.mpos.service.authorization.SendLoginAndPasswordOutputData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;

/**
 * Fills the session holders after a successful login: the credentials, and the data that depend on
 * how the user logged in.
 */
public interface SessionDataFillingHelper {

    void setCredential(DynamicDataHolder dataHolder, String session, String login);

    void setParticularData(DynamicDataHolder dataHolder, SendLoginAndPasswordOutputData outputData);
}

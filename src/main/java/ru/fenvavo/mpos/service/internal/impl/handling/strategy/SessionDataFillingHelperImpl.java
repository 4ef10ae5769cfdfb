package ru.fenvavo.mpos.service.internal.impl.handling.strategy;

import ru.fenvavo.mpos.service.authorization.SendLoginAndPasswordOutputData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;

/**
 * Login by user: the session and login are stored, and the reader types the merchant may use
 * come from the answer's list.
 */
public class SessionDataFillingHelperImpl implements SessionDataFillingHelper {

    @Override
    public void setCredential(DynamicDataHolder dataHolder, String session, String login) {
        dataHolder.getSessionDataHolder().setSession(session);
        dataHolder.getSessionDataHolder().setLogin(login);
    }

    @Override
    public void setParticularData(DynamicDataHolder dataHolder, SendLoginAndPasswordOutputData outputData) {
        dataHolder.getCardReadersDataHolder().setReaderTypes(outputData.getResponse().getCardReaderTypes().getReaderTypes());
    }
}

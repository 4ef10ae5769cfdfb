/*
 * After a login response, stores its card reader type as the session's reader type. It also stores
 * the same type as the only entry of the card readers holder's type list, so the two holders
 * agree.
 */
package ru.fenvavo.mpos.service.internal.impl.handling.strategy;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.authorization.SendLoginAndPasswordOutputData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderTypes;

public class ReaderSessionDataFillingHelperImpl extends SessionDataFillingHelperImpl
{
    @Override
    public void setParticularData(DynamicDataHolder dataHolder, SendLoginAndPasswordOutputData outputData)
    {
        CardReaderType type = outputData.getResponse().getCardReaderType();
        dataHolder.getSessionDataHolder().setCardReaderType(type);

        // A fresh list holding exactly this one type is handed to the setter on each call.
        List<CardReaderTypes.ReaderType> readerTypes = new ArrayList<>();
        CardReaderTypes.ReaderType readerType = new CardReaderTypes.ReaderType();
        readerType.setCardReaderType(type);
        readerTypes.add(readerType);
        dataHolder.getCardReadersDataHolder().setReaderTypes(readerTypes);
    }
}

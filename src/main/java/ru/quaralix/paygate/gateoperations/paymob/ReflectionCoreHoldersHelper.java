package ru.quaralix.paygate.gateoperations.paymob;

import java.lang.reflect.Field;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.fenvavo.mpos.library.M4BankMposClientInterfaceFacade;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.CountersDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.SessionDataHolder;

/**
 * Reads the library's session and counters holders, which its facade does not expose, out of the
 * private fields behind it: facade -> m4BankMposClientInterface -> serviceDispatcher ->
 * dynamicDataHolder -> sessionDataHolder / countersDataHolder. The getters return what the last
 * parserDataHolder call found, or null when it could not read them.
 */
public class ReflectionCoreHoldersHelper {

    private SessionDataHolder sessionDataHolder;
    private CountersDataHolder countersDataHolder;

    public void parserDataHolder(M4BankMposClientInterfaceFacade clientInterface) {
        sessionDataHolder = null;
        countersDataHolder = null;
        try {
            Object client = readField(clientInterface, "m4BankMposClientInterface");
            ServiceDispatcher dispatcher = (ServiceDispatcher) readField(client, "serviceDispatcher");
            DynamicDataHolder dynamicDataHolder = (DynamicDataHolder) readField(dispatcher, "dynamicDataHolder");
            sessionDataHolder = (SessionDataHolder) readField(dynamicDataHolder, "sessionDataHolder");
            countersDataHolder = (CountersDataHolder) readField(dynamicDataHolder, "countersDataHolder");
        } catch (Exception e) {
            QuaralixLogger.writeLogMessage("ReflectionCoreHoldersHelper parserDataHolder " + e.toString());
        }
    }

    public SessionDataHolder getSessionDataHolder() {
        return sessionDataHolder;
    }

    public CountersDataHolder getCountersDataHolder() {
        return countersDataHolder;
    }

    /**
     * The value of the named field, declared in the object's class or one of its superclasses.
     */
    private static Object readField(Object owner, String name) throws NoSuchFieldException, IllegalAccessException {
        if (owner == null) {
            throw new NoSuchFieldException(name + " of null");
        }
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException ignored) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(owner.getClass().getName() + "." + name);
    }
}

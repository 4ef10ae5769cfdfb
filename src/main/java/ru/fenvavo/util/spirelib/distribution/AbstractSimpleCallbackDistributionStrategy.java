package ru.fenvavo.util.spirelib.distribution;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ru.fenvavo.util.spirelib.InternalSpireCallbackHandler;
import ru.fenvavo.util.spirelib.SpireCallbackDistributor;
import ru.fenvavo.util.spirelib.data.AbstractParsedSpireResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.logging.SpireLogger;
import ru.fenvavo.util.spirelib.parsing.ParserNotFoundException;
import ru.fenvavo.util.spirelib.parsing.SpireResponseMessageParser;
import ru.fenvavo.util.spirelib.parsing.SpireResponseMessageParserFactory;
import ru.fenvavo.util.spirelib.util.StringUtils;

/**
 * Parses each frame by its type code and calls the handler method the message type names
 * (SpireMessageType.getCallbackHandlerMethodName), picking the overload whose parameter takes the
 * parsed data; so the same type code reaches a different method when its answer is parsed as EMV
 * tags. Types without a parser reach the method of that name without arguments, if there is one.
 * State changes go through the distributor, which then uses another strategy.
 */
public abstract class AbstractSimpleCallbackDistributionStrategy implements CallbackDistributionStrategy {

    /**
     * Two-digit type code and one-digit sequence number.
     */
    private static final int HEADER_LENGTH = 3;

    protected final SpireCallbackDistributor distributor;
    protected final InternalSpireCallbackHandler handler;

    protected AbstractSimpleCallbackDistributionStrategy(SpireCallbackDistributor distributor, InternalSpireCallbackHandler handler) {
        this.distributor = distributor;
        this.handler = handler;
    }

    /**
     * Whether a message of this type answers a request for EMV tags and is parsed as tags.
     */
    protected boolean isTagsAnswer(SpireMessageType type) {
        return false;
    }

    /**
     * Runs after parsing and before the handler is called.
     */
    protected void beforeDispatch(SpireMessageType type) {
    }

    /**
     * The reader rejected the last frame: by default it is sent again.
     */
    protected void onNak() {
        handler.onReceiveRepeatLastMessageData();
    }

    @Override
    public void distribute(String message) {
        if (String.valueOf(SpireSpecialSymbolCode.NAK.getCharCode()).equals(message)) {
            SpireLogger.logMessage("Received NAK");
            onNak();
            return;
        }

        String input = StringUtils.cutCheckCharacters(message);
        if (input.length() < HEADER_LENGTH) {
            handler.onReceiveEmptyResult();
            return;
        }

        SpireMessageType type = SpireMessageType.getByCode(input.substring(0, 2));
        int step = Math.max(Character.digit(input.charAt(2), 10), 0);

        AbstractParsedSpireResponseData data;
        try {
            SpireResponseMessageParser<?> parser = SpireResponseMessageParserFactory.getParser(type, isTagsAnswer(type));
            data = parser.parse(step, input);
        } catch (ParserNotFoundException e) {
            beforeDispatch(type);
            callWithoutData(type);
            return;
        } catch (RuntimeException e) {
            SpireLogger.logMessage(SpireLogger.Level.ERROR, "Can not parse message " + input + ": " + e);
            return;
        }

        beforeDispatch(type);
        callWithData(type, data);
    }

    @Override
    public void distribute() {
        SpireLogger.logMessage("Received ACK");
    }

    @Override
    public void receiveWaitForTagsRequest() {
        distributor.setCallbackDistributionStrategy(distributor.getWaitForTagsCallbackDistributionStrategy());
    }

    @Override
    public void onEmvTagsReceived() {
        distributor.setCallbackDistributionStrategy(distributor.getDefaultCallbackDistributionStrategy());
    }

    @Override
    public void prepareToUploadFile() {
        distributor.setCallbackDistributionStrategy(distributor.getUploadFileCallbackDistributionStrategy());
    }

    @Override
    public void onFileUploadEnded() {
        distributor.setCallbackDistributionStrategy(distributor.getDefaultCallbackDistributionStrategy());
    }

    private void callWithData(SpireMessageType type, AbstractParsedSpireResponseData data) {
        String methodName = type.getCallbackHandlerMethodName();
        if (methodName != null) {
            for (Method method : InternalSpireCallbackHandler.class.getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(data)) {
                    invoke(method, data);
                    return;
                }
            }
        }
        SpireLogger.logMessage("No handler for message " + type + " with " + data.getClass().getSimpleName());
    }

    private void callWithoutData(SpireMessageType type) {
        String methodName = type.getCallbackHandlerMethodName();
        if (methodName != null) {
            try {
                invoke(InternalSpireCallbackHandler.class.getMethod(methodName));
                return;
            } catch (NoSuchMethodException ignored) {
                // logged below
            }
        }
        SpireLogger.logMessage("No handler for message " + type);
    }

    /**
     * An exception thrown by a callback is logged, so it does not end the connection thread.
     */
    private void invoke(Method method, Object... args) {
        try {
            method.invoke(handler, args);
        } catch (InvocationTargetException e) {
            SpireLogger.logMessage(SpireLogger.Level.ERROR, method.getName() + " failed: " + e.getCause());
        } catch (IllegalAccessException e) {
            SpireLogger.logMessage(SpireLogger.Level.ERROR, method.getName() + " not accessible: " + e);
        }
    }
}

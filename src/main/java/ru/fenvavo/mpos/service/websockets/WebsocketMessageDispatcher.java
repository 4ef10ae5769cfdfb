/*
 * Turns terminal-interaction messages from the websocket into smartpos operations and sends their
 * results back. onMessageReceived parses the JSON body into a
 * TerminalInteractionWebsocketResponse. handleTerminalInteractionMessage then maps each command to
 * an operation DTO through collectData and passes the list, with the reader type, to
 * ServiceDispatcher. The subscription to that call converts each operation result back into a
 * command result. Both results and errors are sent through WebsocketManager.sendResponse on the
 * socket id the message arrived on, to "/message/" plus the type's destination part, and they
 * carry the incoming message id.
 */
package ru.fenvavo.mpos.service.websockets;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import java9.util.Objects;
import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.architecture.ResultType;
import ru.fenvavo.mpos.service.internal.hardware.data.TerminalKey;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationDto;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationResult;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationsResult;
import ru.fenvavo.mpos.service.internal.smartpos.calculationmac.MacCalculationDto;
import ru.fenvavo.mpos.service.internal.smartpos.calculationmac.MacCalculationResult;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbysessionkey.EncryptBySessionKeyDto;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbysessionkey.EncryptBySessionKeyResult;
import ru.fenvavo.mpos.service.internal.smartpos.encryptbysessionkey.EncryptionBySessionKeyType;
import ru.fenvavo.mpos.service.internal.smartpos.loadkeys.LoadKeyDto;
import ru.fenvavo.mpos.service.internal.smartpos.loadkeys.LoadKeyResult;
import ru.fenvavo.mpos.service.websockets.key.WebsocketMasterKeyFormConverter;
import ru.fenvavo.mpos.service.websockets.key.WebsocketTerminalKeyTypeConverter;
import ru.fenvavo.mpos.service.websockets.terminalInteraction.TerminalInteractionWebsocketRequest;
import ru.fenvavo.mpos.service.websockets.terminalInteraction.TerminalInteractionWebsocketResponse;
import ru.fenvavo.mpos.service.websockets.terminalInteraction.WebsocketCommand;
import ru.fenvavo.mpos.service.websockets.terminalInteraction.WebsocketCommandName;
import ru.fenvavo.mpos.service.websockets.terminalInteraction.WebsocketCommandResult;
import ru.fenvavo.mpos.service.websockets.terminalInteraction.WebsocketGenrateEncryptionKeyCommandResult;
import ru.fenvavo.mpos.service.websockets.terminalInteraction.WebsocketLoadKeyWebsocketCommandResult;
import ru.fenvavo.mpos.service.websockets.terminalInteraction.WebsocketMacCommandResult;

public class WebsocketMessageDispatcher implements WebsocketMessageReceiver {
    /**
     * Reply prefix. For TERMINAL_INTERACTION the destination becomes
     * "/message/terminal_interaction", which has no device id, unlike the subscription queue.
     */
    private final String ResponsePrefix = "/message/";
    private final ServiceDispatcher serviceDispatcher;
    private final WebsocketManager websocketManager;
    private final Gson gson;

    public WebsocketMessageDispatcher(ServiceDispatcher serviceDispatcher, WebsocketManager websocketManager) {
        this.serviceDispatcher = serviceDispatcher;
        this.websocketManager = websocketManager;
        // Same @Expose-only Gson settings as the manager, used here to parse incoming bodies.
        this.gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    @Override
    public void onMessageReceived(WebsocketMessageType type, String message, int socketId) {
        String destination = generateDestination(type);

        // Any other type only logs a warning, and no reply is sent.
        if (type == WebsocketMessageType.TERMINAL_INTERACTION) {
            final TerminalInteractionWebsocketResponse response = parseResponse(message, TerminalInteractionWebsocketResponse.class);
            handleTerminalInteractionMessage(destination, response, socketId);
        } else {
            Logger.w("The unknown websocket message was received");
        }
    }

    private void handleTerminalInteractionMessage(String destination, TerminalInteractionWebsocketResponse response, int socketId) {
        // Without a reader there is no reader type to dispatch with, so an error reply is sent and
        // no operation runs.
        if (response.getReader() == null) {
            handleTerminalInteractionError(destination, response.getMessageId(), "reader is null", socketId);
            return;
        }

        // Unsupported commands map to null and are skipped
        List<SmartposOperationDto> dtoList = StreamSupport.stream(response.getCommands())
                .map(this::collectData)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        // Even if every command was skipped, the empty list is still dispatched. The callbacks run
        // when the returned source emits. A non-success result and an emitted error both become an
        // error reply, carrying the error description or the exception message.
        serviceDispatcher.performSmartposOperationsList(dtoList, response.getReader().getType())
                .subscribe(result -> {
                    if (result.getResultType() != ResultType.SUCCESS) {
                        handleTerminalInteractionError(destination, response.getMessageId(), result.getErrorData().getDescription(), socketId);
                        return;
                    }

                    // A success reply pairs the message id with the converted results, in the
                    // order of the operation result list.
                    websocketManager.sendResponse(destination, new TerminalInteractionWebsocketRequest(response.getMessageId(), convertCommandsResult(result.getSuccessData())), socketId);
                }, e -> {
                    handleTerminalInteractionError(destination, response.getMessageId(), e.getMessage(), socketId);
                });
    }

    private List<WebsocketCommandResult> convertCommandsResult(SmartposOperationsResult smartposOperationsResult) {
        return StreamSupport.stream(smartposOperationsResult.getResultList())
                .map(this::convertOperationResult)
                .collect(Collectors.toList());
    }

    /**
     * Each result is cast to the class that matches its operation type. Any operation type other
     * than these three throws IllegalArgumentException.
     */
    private WebsocketCommandResult convertOperationResult(SmartposOperationResult result) {
        WebsocketCommandResult commandResult;

        switch (result.getOperationType()) {
            case LOAD_KEY: {
                final LoadKeyResult loadKeyResult = (LoadKeyResult) result;
                // Key type and form are turned back into websocket values with backward on the
                // same converters whose forward collectData uses.
                commandResult = new WebsocketLoadKeyWebsocketCommandResult(WebsocketCommandName.LOAD_KEY, new WebsocketTerminalKeyTypeConverter().backward(loadKeyResult.getType()), new WebsocketMasterKeyFormConverter().backward(loadKeyResult.getForm()));
                break;
            }
            case MAC_CALCULATION: {
                final MacCalculationResult macCalculationResult = (MacCalculationResult) result;
                commandResult = new WebsocketMacCommandResult(WebsocketCommandName.GENERATE_MAC, macCalculationResult.getMacData());
                break;
            }
            case ENCRYPT_BY_SESSION_KEY: {
                final EncryptBySessionKeyResult encryptBySessionKeyResult = (EncryptBySessionKeyResult) result;
                commandResult = new WebsocketGenrateEncryptionKeyCommandResult(WebsocketCommandName.GENERATE_ENCRYPTION_KEY, encryptBySessionKeyResult.getEncryptedData());
                break;
            }
            default:
                throw new IllegalArgumentException("Illegal websocket operation result type");
        }

        return commandResult;
    }

    private SmartposOperationDto collectData(WebsocketCommand command) {
        // Returning here keeps a null name out of the switch, because switching on a null enum
        // throws NullPointerException.
        if (command.getCommandName() == null) {
            return null;
        }
        switch (command.getCommandName()) {
            case GENERATE_MAC: {
                return new MacCalculationDto(command.getData());
            }
            case GENERATE_ENCRYPTION_KEY: {
                // Encryption commands are fixed to TRIPLE_DES; the command supplies only the data.
                return new EncryptBySessionKeyDto(command.getData(), EncryptionBySessionKeyType.TRIPLE_DES);
            }
            case LOAD_KEY: {
                // Builds a TerminalKey from the command's key type, key, kcv and form. Type and
                // form are converted from websocket values with forward.
                return new LoadKeyDto(new TerminalKey(new WebsocketTerminalKeyTypeConverter().forward(command.getKeyType()), command.getKey(), command.getKeyKcv(), new WebsocketMasterKeyFormConverter().forward(command.getKeyForm())));
            }
        }

        return null;
    }

    /**
     * Error replies use the other TerminalInteractionWebsocketRequest constructor, which takes
     * "Error" and a description in place of a result list.
     */
    private void handleTerminalInteractionError(String destination, String messageId, String description, int socketId) {
        websocketManager.sendResponse(destination, new TerminalInteractionWebsocketRequest(messageId, "Error", description), socketId);
    }

    private <T> T parseResponse(String message, Class<T> clazz) {
        // Malformed JSON makes Gson throw JsonSyntaxException, which propagates out of
        // onMessageReceived.
        return gson.fromJson(message, clazz);
    }

    private String generateDestination(WebsocketMessageType type) {
        return String.format("%s%s", ResponsePrefix, type.getDestinationUniquePart());
    }
}

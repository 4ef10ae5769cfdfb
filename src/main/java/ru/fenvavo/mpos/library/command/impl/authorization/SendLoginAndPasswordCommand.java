/*
 * Logs an existing user in, either with a stored authorization token or with login and password,
 * depending on what the shared ProcessDataHolder holds. canBeExecuted accepts either set of
 * credentials. execute then picks the token path whenever a token string is present, builds the
 * matching DTO and sends it through the ServiceDispatcher to the given handler.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendLoginAndPasswordCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;

/**
 * Realization of command which sends existing user login and password
 */
public class SendLoginAndPasswordCommand implements Command<SendLoginAndPasswordHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    
    public SendLoginAndPasswordCommand(final ServiceDispatcher serviceDispatcher,
                                       final ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(final SendLoginAndPasswordHandler handler) {
        // A missing online tag defaults to true, so both paths send a non-null flag.
        final Boolean onlineTag = processDataHolder.getOnlineTag() != null ? processDataHolder.getOnlineTag() : true ;
        // A stored token whose string is non-null takes priority: if it is present, the password
        // path is never used, even when login and password are also set.
        if (processDataHolder.getAuthorizationToken() != null && processDataHolder.getAuthorizationToken().getToken() != null) {
            // The token path sends login, full name and the converted token. The password and push
            // token are not included, and login is not required to be non-null here.
            final LoginAndTokenDto loginAndTokenDto = new LoginAndTokenDto(
                    processDataHolder.getLogin(),
                    processDataHolder.getFullName(),
                    onlineTag,
                    new AuthorizationTokenConverter().convert(processDataHolder.getAuthorizationToken())
            );
            serviceDispatcher.sendLoginAndToken(loginAndTokenDto, handler);
        } else {
            // The password path also carries the push token, and the password is passed through
            // GuardedValue.cloneAndClean.
            final LoginAndPasswordDto loginAndPasswordDto = new LoginAndPasswordDto(
                    processDataHolder.getLogin(),
                    GuardedValue.cloneAndClean(processDataHolder.getPassword()),
                    processDataHolder.getFullName(),
                    processDataHolder.getPushToken(),
                    onlineTag
            );
            serviceDispatcher.sendLoginAndPassword(loginAndPasswordDto, handler);
        }
    }
    
    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {
        final boolean canBeExecuteByLoginAndPassword = processDataHolder.getLogin() != null && processDataHolder.getPassword() != null;
        // Here the token string must be non-null. Execute picks the token path under the same
        // condition.
        final boolean canBeExecuteByToken = processDataHolder.getAuthorizationToken() != null && processDataHolder.getAuthorizationToken().getToken() != null;
        // Example: login null and token string set gives true, and execute sends the token. Login
        // and password set with no token gives true, and execute sends the password.
        return handler instanceof SendLoginAndPasswordCallbackHandler && (canBeExecuteByLoginAndPassword || canBeExecuteByToken);
    }
    
    @Override
    public boolean isRequired() {
        return true;
    }

}

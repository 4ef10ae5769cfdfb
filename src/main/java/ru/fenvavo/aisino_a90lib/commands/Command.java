/*
 * Contract the invoker uses to run a command: bind it to a session, execute it with a callback,
 * and check whether it has started or expired.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.commands.manage.Session;

public interface Command {

    void expire();

    boolean isStarted();

    boolean isExpire(Session session);

    void execute(InvokerCallback invokerCallback);

    void setSession(Session session);

    String getTag();
}

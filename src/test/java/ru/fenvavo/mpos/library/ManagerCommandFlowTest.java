/*
 * Exercises the library's managers end to end inside one JVM. A call on a manager queues a command
 * in Macro, and the Invoker runs it against AnsweringDispatcher, which answers at once. The
 * handler then forwards the outcome to the app callback. Callbacks are dynamic proxies that put
 * each call's name and first argument into a blocking queue, and next() takes them in arrival
 * order within 5 s. Client, queue, holder, invoker and dispatcher are shared by every manager a
 * test builds. Further tests cover the facade's init guard and the login handler's workflow step.
 */
package ru.fenvavo.mpos.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.handling.authorization.SendLoginAndPasswordHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.Macro;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.WorkFlowData;
import ru.fenvavo.mpos.service.data.dynamic.objects.AdditionalTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.result.CheckConnectionResult;
import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.result.CheckConnectionExternalResult;

/**
 * Manager -> queued command -> Invoker -> service dispatcher -> handler -> app callback, with a
 * dispatcher that answers at once in place of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerCommandFlowTest {

    /** Answers the two requests these tests make as the server would. */
    private static class AnsweringDispatcher extends ServiceDispatcher {
        /**
         * Left empty, so clearing authorization has no effect here.
         */
        @Override
        public void clearAuthorization() {
        }

        @Override
        public void checkConnection(CheckConnectionHandler handler) {
            // Answers on the calling thread with a successful result, without any network.
            handler.handle(new CheckConnectionResult(ResultType.SUCCESSFUL, null, null, true, new ArrayList<>()));
        }

        @Override
        public void makeCardPayment(PaymentHandler handler) {
            // The payment's first step succeeds at once, and the test then expects the request for
            // transaction data.
            handler.handle(new PaymentFirstStepResult(ResultType.SUCCESSFUL, null, null, false));
        }
    }

    /** Names of the callback methods called, with their first argument. */
    private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();

    private M4BankMposClientInterfaceImpl client;
    /**
     * Shared by the client and every manager built in a test, so queued commands and held data are
     * the same for all of them.
     */
    private final CommandQueue queue = new Macro();
    private final ProcessDataHolder holder = new ProcessDataHolder();
    private final Invoker invoker = new Invoker();
    private final ServiceDispatcher dispatcher = new AnsweringDispatcher();

    @Before
    public void setUp() {
        // Runs before each test, and JUnit makes a new instance per test, so every field starts
        // fresh.
        client = new M4BankMposClientInterfaceImpl(queue, holder, invoker, dispatcher);
    }

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // The proxy answers Object methods itself, so it can be hashed, compared and printed.
        // Every interface method is recorded with its name and first argument (null when there are
        // no arguments). Each returns null, which suits methods returning void or an object.
        InvocationHandler h = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                        : method.getName().equals("equals") ? proxy == args[0] : type.getSimpleName();
            }
            calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
            return null;
        };
        // The proxy implements only the given interface.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, h);
    }

    private Object[] next() throws InterruptedException {
        // Waits up to 5 s for the next recorded call and fails the test if none comes.
        Object[] call = calls.poll(5, TimeUnit.SECONDS);
        assertTrue("no callback within 5 s", call != null);
        return call;
    }

    @Test
    public void checkConnectionResultReachesTheCallback() throws Exception {
        ConfigurationManagerImpl manager = new ConfigurationManagerImpl(client, invoker, dispatcher, queue, holder);

        // The dispatcher answers synchronously, but the result is still taken through next(),
        // which would also wait for a later delivery.
        manager.checkConnection(recorder(CheckConnectionCallbackHandler.class));

        Object[] call = next();
        assertEquals("onCompleted", call[0]);
        CheckConnectionExternalResult result = (CheckConnectionExternalResult) call[1];
        assertEquals(ResultType.SUCCESSFUL, result.getResultType());
        assertTrue(result.isOnlineRegistration());
    }

    @Test
    public void cardPaymentStepsAdvanceThroughTheQueueAndAZeroAmountIsRefused() throws Exception {
        TransactionManagerImpl manager = new TransactionManagerImpl(client, invoker, dispatcher, queue, holder);
        CardPaymentCallbackHandler callback = recorder(CardPaymentCallbackHandler.class);

        // Each step answers one callback request: starting the payment asks for transaction data,
        // and supplying the data asks for the amount.
        manager.makeCardPayment(callback);
        assertEquals("onTransactionDataRequested", next()[0]);

        manager.setAdditionalTransactionData(new AdditionalTransactionData.Builder(new ArrayList<>()).build());
        assertEquals("onTransactionAmountRequested", next()[0]);

        // An amount of 0 is refused with onWrongApiCalled.
        manager.setTransactionAmount(0);
        assertEquals("onWrongApiCalled", next()[0]);
    }

    @Test
    public void managersAreRefusedBeforeInitAndInitIsNotRepeatedAfterIt() throws Exception {
        InitiationHelper helper = new InitiationHelper();
        M4BankMposClientInterface inner = recorder(M4BankMposClientInterface.class);
        M4BankMposClientInterfaceFacadeImpl facade = new M4BankMposClientInterfaceFacadeImpl(helper, inner);

        try {
            // Before init, the facade refuses managers with IllegalStateException and this
            // message.
            facade.getTransactionManager();
            throw new AssertionError("getTransactionManager before init must throw");
        } catch (IllegalStateException expected) {
            assertEquals("The library wasn't initialized", expected.getMessage());
        }
        // getExternalApiManager is not guarded: it goes straight to the inner client, which the
        // recorder logs.
        facade.getExternalApiManager();
        assertEquals("getExternalApiManager", next()[0]);

        // Both initialization statuses are set to OK before init is called.
        helper.setServiceDispatcherServicesInitializationStatus(InitiationHelper.Status.OK);
        helper.setSecurityChecksStatus(InitiationHelper.Status.OK);
        facade.init(result -> calls.add(new Object[]{"onResult", result}));
        Object[] call = next();
        assertEquals("onResult", call[0]);
        assertEquals(ru.fenvavo.mpos.library.internal.result.InitializationResult.SUCCESS, call[1]);
        // The proxy would have recorded a call to the inner client's init, so an empty queue shows
        // the facade answered SUCCESS on its own.
        assertTrue("the client's init must not run again", calls.isEmpty());
    }

    @Test
    public void registrationLoginWithAWorkflowKeepsTheHeldDataForTheWorkflowStep() throws Exception {
        SendLoginAndPasswordHandlerImpl handler =
                new SendLoginAndPasswordHandlerImpl(recorder(RegisterCallbackHandler.class), holder, client);
        // A successful login whose workflow data asks for a REGISTER step.
        SendLoginAndPasswordResult withWorkflow = new SendLoginAndPasswordResult(ResultType.SUCCESSFUL, "00", null,
                new WorkFlowData(true, WorkFlowType.REGISTER, "step1", null));
        holder.setLogin("operator");
        holder.setCardReaderCode("R-1");

        // Handling it asks the app for workflow data and leaves the held login in place.
        handler.handle(withWorkflow);
        assertEquals("onWorkFlowDataRequested", next()[0]);
        assertEquals("operator", holder.getLogin());

        // The two-argument overload behaves the same and keeps the held reader code.
        handler.handle(withWorkflow, null);
        assertEquals("onWorkFlowDataRequested", next()[0]);
        assertEquals("R-1", holder.getCardReaderCode());
    }
}

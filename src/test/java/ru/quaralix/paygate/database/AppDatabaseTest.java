/*
 * Writes entities through the DAOs of the database the App instance holds, then reads them back to
 * check row counts, lookups and how duplicates are handled. Each test hands its body to
 * offMainThread, which runs it on a new thread and rethrows whatever it threw on the test thread.
 * setUp fetches the database from App before each test and tearDown closes it afterwards.
 */
package ru.quaralix.paygate.database;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import ru.quaralix.paygate.database.entities.IxvezoRequest;
import ru.quaralix.paygate.database.entities.IxvezoResponse;
import ru.quaralix.paygate.database.entities.MerchantUsingRequest;
import ru.quaralix.paygate.database.entities.PayRequest;
import ru.quaralix.paygate.services.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The database App opens, through the given generated DAOs: what is written is read back from
 * the tables the schema makes. Room refuses the main thread, so each test runs on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private AppDatabase db;

    @Before
    public void setUp() {
        db = App.getInstance().getDatabase();
        // Room found the given implementation by the database's name
        assertTrue(db instanceof AppDatabase_Impl);
    }

    @After
    public void tearDown() {
        // Closing after each test ends that test's use of the database; setUp fetches it from App
        // again for the next one.
        db.close();
    }

    private static void offMainThread(final Runnable test) throws Throwable {
        // Keeps the throwable from the worker thread, since an assertion failing there would
        // otherwise never reach JUnit.
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    test.run();
                } catch (Throwable t) {
                    failure.set(t);
                }
            }
        });
        thread.start();
        // Waits at most 30 s for the body to finish, then rethrows its failure here so that JUnit
        // reports it.
        thread.join(30000);
        if (failure.get() != null) throw failure.get();
    }

    @Test
    public void terminalRequestsAndResponsesReadBack() throws Throwable {
        offMainThread(new Runnable() {
            @Override
            public void run() {
                terminalRequestsAndResponses();
            }
        });
    }

    @Test
    public void merchantsUsedAreListedOnceAndCleared() throws Throwable {
        offMainThread(new Runnable() {
            @Override
            public void run() {
                merchantsUsed();
            }
        });
    }

    private void terminalRequestsAndResponses() {
        IxvezoRequest request = new IxvezoRequest();
        request.Amount = 15000;
        request.RRN = "123456789012";
        request.OperationCode = 1;
        db.ixvezoRequestDAO().insert(request);
        assertEquals(1, db.ixvezoRequestDAO().getAll().size());
        // getById(1) finds the request, so the first row inserted into the empty table is expected
        // to get id 1.
        assertEquals(15000, db.ixvezoRequestDAO().getById(1).Amount);

        IxvezoResponse sale = new IxvezoResponse();
        sale.OperationCode = 1;
        sale.RRN = "123456789012";
        sale.TotalAmount = 15000;
        IxvezoResponse refund = new IxvezoResponse();
        refund.OperationCode = 2;
        refund.RRN = "123456789012";
        db.ixvezoResponseDAO().insert(sale);
        db.ixvezoResponseDAO().insert(refund);
        assertEquals(2, db.ixvezoResponseDAO().getAll().size());
        // Two responses share the RRN, and the lookup must return the sale with its total of
        // 15000. An RRN that was never stored gives null.
        assertEquals(15000, db.ixvezoResponseDAO().getPayTransByRRN("123456789012").TotalAmount);
        assertNull(db.ixvezoResponseDAO().getPayTransByRRN("000000000000"));
    }

    private void merchantsUsed() {
        // Merchant 3 is inserted twice to test how duplicates are handled.
        for (int merchantId : new int[]{3, 5, 3}) {
            MerchantUsingRequest used = new MerchantUsingRequest();
            used.merchantId = merchantId;
            db.merchantUsingDAO().insert(used);
        }
        assertEquals(2, db.merchantUsingDAO().getAll().size());
        // The duplicate 3 adds no second row, and getAll returns the merchant ids themselves, in
        // the order 3, 5.
        assertEquals(Arrays.asList(3, 5), db.merchantUsingDAO().getAll());
        db.merchantUsingDAO().deleteAll();
        // deleteAll leaves the table empty.
        assertEquals(0, db.merchantUsingDAO().getAll().size());

        PayRequest pay = new PayRequest();
        pay.amount = 999;
        pay.payParams = "{}";
        db.payRequestDAO().insert(pay);
        // The only pay request reads back with the amount it was given.
        assertEquals(999, db.payRequestDAO().getAll().get(0).amount);
    }
}

package ru.quaralix.paygate.start;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.inpas.opensdk.BaseRequest;
import ru.inpas.opensdk.TransAPIFactory;
import ru.inpas.opensdk.TransResponse;
import ru.quaralix.paygate.R;
import ru.quaralix.paygate.activities.CardPaySoftActivity;
import ru.quaralix.paygate.activities.MainActivity;
import ru.quaralix.paygate.activities.PayTypeChooseActivity;
import ru.quaralix.paygate.activities.QRPaymentActivity;
import ru.quaralix.paygate.database.AppDatabase_Impl;
import ru.quaralix.paygate.services.App;
import ru.quaralix.paygate.services.IGateServiceInterface;

import static org.robolectric.Shadows.shadowOf;

/**
 * A cash register as it meets the app under Robolectric: it opens the launcher screen, binds the
 * service that answers the AIDL action (found through the package manager from the manifest),
 * calls it, then plays the user and the PosDroid app on the screens the service starts until the
 * PAYGATE_RESULT broadcast comes. Used by the start launcher and the tests.
 */
public class CashRegister {

    public static final String ACTION_AIDL = "ru.quaralix.paygate.services.IGateServiceInterface";
    public static final String PAYGATE_RESULT = "ru.quaralix.paygate.PAYGATE_RESULT";

    public final Application app = RuntimeEnvironment.getApplication();
    /** Broadcasts PAYGATE_RESULT received, oldest first. */
    public final List<Intent> results = new ArrayList<>();
    /** Started activities that are none of the app's payment screens (e.g. the returnProcess relaunch). */
    public final List<Intent> otherStarts = new ArrayList<>();
    /** The payment screens opened, in order. */
    public final List<Activity> screens = new ArrayList<>();
    /** Answers the INPAS SDK's requests as the PosDroid app would. */
    public final PosDroidApp posDroid = new PosDroidApp();
    /** Which button the user presses on PayTypeChooseActivity: "card" or "qr". */
    public String payBy = "card";

    private final PrintStream out;
    private IGateServiceInterface service;
    private Service boundService;
    private CardPaySoftActivity cardScreen;

    public CashRegister(PrintStream out) {
        this.out = out;
        if (!(App.getInstance().getDatabase() instanceof AppDatabase_Impl)) {
            throw new IllegalStateException("the App did not open its database");
        }
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter(PAYGATE_RESULT), Context.RECEIVER_EXPORTED);
    }

    private void print(String line) {
        if (out != null) out.println(line);
    }

    /** Opens the launcher screen and reports what it shows. */
    public MainActivity showMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("MainActivity version: " + ((TextView) main.findViewById(R.id.tvVersion)).getText());
        print("MainActivity buttons: " + ((Button) main.findViewById(R.id.btSettings)).getText()
                + ", " + ((Button) main.findViewById(R.id.btClose)).getText());
        StringBuilder items = new StringBuilder();
        for (MenuItem item : menuOf(main)) {
            items.append(items.length() == 0 ? "" : ", ").append(app.getResources().getResourceEntryName(item.getItemId()));
        }
        print("MainActivity menu: " + items);
        return main;
    }

    /** The items MainActivity puts in its options menu. */
    public static List<MenuItem> menuOf(MainActivity main) {
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        List<MenuItem> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) items.add(menu.getItem(i));
        return items;
    }

    /**
     * Finds the one service answering the AIDL action, creates it as the system would on the first
     * bind, and binds it.
     */
    @SuppressWarnings("unchecked")
    public IGateServiceInterface bind() throws Exception {
        if (service != null) return service;
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(new Intent(ACTION_AIDL), 0);
        if (found.size() != 1) throw new IllegalStateException(found.size() + " services answer " + ACTION_AIDL);
        ComponentName component = new ComponentName(found.get(0).serviceInfo.packageName, found.get(0).serviceInfo.name);
        Intent intent = new Intent(ACTION_AIDL).setComponent(component);
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
        Service created = Robolectric.buildService(type, intent).create().get();
        boundService = created;
        shadowOf(app).setComponentNameAndServiceForBindService(component, created.onBind(intent));

        final IGateServiceInterface[] bound = new IGateServiceInterface[1];
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = IGateServiceInterface.Stub.asInterface(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        if (bound[0] == null) throw new IllegalStateException("the service did not connect");
        print("Bound " + component.getClassName() + " by " + ACTION_AIDL);
        service = bound[0];
        return service;
    }

    /** Makes a package known to the package manager with a launcher screen, as the calling cash register app. */
    public ComponentName installCaller(String packageName) throws Exception {
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainScreen");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        return launcher;
    }

    /** The service instance bind() created. */
    public Service boundService() {
        return boundService;
    }

    /** True when the app has started a screen that is not yet driven. */
    public boolean screenStarted() {
        return shadowOf(app).peekNextStartedActivity() != null;
    }

    /**
     * Drives the started screens until a PAYGATE_RESULT broadcast arrives; null after timeoutMs.
     */
    public Intent awaitResult(long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            drainStarts();
            if (!results.isEmpty()) {
                Intent result = results.remove(0);
                print("PAYGATE_RESULT result: " + result.getStringExtra("result"));
                print("PAYGATE_RESULT extraParams: " + result.getStringExtra("extraParams"));
                return result;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Drives what the app started since, without waiting for a result. */
    public void drainStarts() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            drive(started);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void drive(Intent started) {
        ComponentName component = started.getComponent();
        String name = component == null ? "" : component.getClassName();
        if (name.equals(CardPaySoftActivity.class.getName())) {
            print("Screen: CardPaySoftActivity method=" + started.getIntExtra("method", 0)
                    + " cardPaySoftType=" + started.getIntExtra("cardPaySoftType", 0));
            cardScreen = Robolectric.buildActivity(CardPaySoftActivity.class, started).setup().get();
            screens.add(cardScreen);
        } else if (name.equals(QRPaymentActivity.class.getName())) {
            print("Screen: QRPaymentActivity amount=" + started.getStringExtra("amount")
                    + " sbpBankType=" + started.getIntExtra("sbpBankType", 0));
            screens.add(Robolectric.buildActivity(QRPaymentActivity.class, started).setup().get());
        } else if (name.equals(PayTypeChooseActivity.class.getName())) {
            print("Screen: PayTypeChooseActivity, pressing " + payBy);
            PayTypeChooseActivity choose = Robolectric.buildActivity(PayTypeChooseActivity.class, started).setup().get();
            screens.add(choose);
            choose.findViewById("qr".equals(payBy) ? R.id.btPayByQR : R.id.btPayByCard).performClick();
        } else if (TransAPIFactory.ACTION_TRANS.equals(started.getAction()) && cardScreen != null) {
            Intent answer = posDroid.answer(started);
            print("PosDroid: " + started.getExtras() + " -> " + answer.getExtras());
            shadowOf(cardScreen).receiveResult(started, Activity.RESULT_OK, answer);
        } else {
            print("Started: " + started);
            otherStarts.add(started);
        }
    }

    /**
     * Plays the PosDroid app behind the INPAS SDK: answers each request from its fields. Sales get
     * new voucher numbers; a cancel or print names a voucher it must know.
     */
    public static class PosDroidApp {
        private final Map<Integer, Long> vouchers = new HashMap<>();
        private int lastVoucher = 0;

        public Intent answer(Intent request) {
            int operType = request.getIntExtra(BaseRequest.EXTRA_OPER_TYPE, 0);
            long amount = request.getLongExtra(BaseRequest.EXTRA_AMOUNT, 0);
            int voucher = request.getIntExtra(BaseRequest.EXTRA_VOUCHER_NO,
                    request.getIntExtra(BaseRequest.EXTRA_RECEIPT_NO, 0));
            int code = 0;
            String message = "ОДОБРЕНО";
            if (voucher != 0 && !vouchers.containsKey(voucher)) {
                code = 2;
                message = "ЧЕК НЕ НАЙДЕН";
            } else if (voucher == 0 && amount > 0) {
                voucher = ++lastVoucher;
                vouchers.put(voucher, amount);
            }
            StringBuilder receipt = new StringBuilder("ЧЕК");
            for (String key : request.getExtras().keySet()) {
                receipt.append(' ').append(key).append('=').append(request.getExtras().get(key));
            }
            return new Intent()
                    .putExtra(TransResponse.EXTRA_OPER_TYPE, operType)
                    .putExtra(TransResponse.EXTRA_RSP_CODE, code)
                    .putExtra(TransResponse.EXTRA_RSP_MSG, message)
                    .putExtra(TransResponse.EXTRA_VOUCHER_NO, voucher)
                    .putExtra(TransResponse.EXTRA_REPORT_TEXT_DATA, receipt.toString());
        }
    }
}

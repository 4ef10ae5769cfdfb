/*
 * Main screen that keeps a binding to the gate service while it is visible and routes menu choices
 * either to other screens or to calls on that service. onStart resolves the service action to one
 * explicit component and binds to it. The connection callbacks set and clear paygateService, and
 * onStop unbinds and clears it, so service calls can reach the service only between those points.
 * Settlement and key download go through the bound interface, while the settings, emulator and
 * test screens are started with intents.
 */
package ru.quaralix.paygate.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.List;

import ru.quaralix.paygate.R;
import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.services.IGateServiceInterface;

/**
 * Launcher screen. On start it binds the gate service over AIDL and on stop it unbinds it. Its
 * menu opens settings and other screens and runs settlement or key download through that service.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Used as the intent action to resolve, and its value equals the fully qualified name of the
     * imported IGateServiceInterface.
     */
    public final static String ACTION_AIDL = "ru.quaralix.paygate.services.IGateServiceInterface";
    BroadcastReceiver serviceIntentReceiver = null;
    private IGateServiceInterface paygateService;
    /**
     * paygateService is non-null only between onServiceConnected and onServiceDisconnected or onStop.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stub.asInterface returns a proxy for a remote binder, or the local object when the
            // service runs in this process, so calls go through the AIDL interface either way.
            paygateService = IGateServiceInterface.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            paygateService = null;
        }
    };
    private boolean isDebuggable = false;
    /**
     * True only when bindService reported success. onStop checks it so unbindService is called
     * only for a live binding, because the platform throws IllegalArgumentException for a
     * connection that was never bound.
     */
    private boolean serviceBound = false;

    public MainActivity() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // bindService needs an explicit intent on current Android. If lookup fails, nothing is
        // bound and paygateService stays null. onStop releases the binding.
        Intent intent = createExplicitIntent(this, new Intent(ACTION_AIDL));
        if (intent != null) {
            // BIND_AUTO_CREATE starts the service if it is not running. A false result means there
            // is no binding and no connection callbacks will arrive.
            serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onStop() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
            // The reference is cleared here as well as in onServiceDisconnected, because
            // unbindService does not invoke onServiceDisconnected and the proxy would otherwise
            // outlive the binding.
            paygateService = null;
        }
        super.onStop();
    }

    /**
     * Turns an implicit intent into an explicit one by resolving it against installed services. It
     * returns null unless exactly one service matches: no match and two or more matches both give
     * null, so no arbitrary choice is made.
     */
    public Intent createExplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentServices(implicitIntent, 0);
        if (list == null || list.size() != 1) {
            return null;
        }
        ResolveInfo resolveInfo = list.get(0);
        String packageName = resolveInfo.serviceInfo.packageName;
        String className = resolveInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        // The copy keeps the action and any extras of the original; only the component is added.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Button btSettings = (Button) findViewById(R.id.btSettings);

        btSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSettingsActivity();
            }
        });

        Button btClose = (Button) findViewById(R.id.btClose);
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAndRemoveTask ends this activity and also removes its task from the
                // recent-tasks list.
                finishAndRemoveTask();
            }
        });
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        TextView tvVersion = (TextView) findViewById(R.id.tvVersion);
        // The version label is fixed text and is not read from package info.
        tvVersion.setText("33.0");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    private void startSettingsActivity() {
        Intent intent = new Intent(this, SettingsActivity.class);
        // REORDER_TO_FRONT brings an already running SettingsActivity to the front of its task
        // instead of stacking a second instance. The other screen launchers below use the same
        // flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    private void startArcusActivity() {
        Intent intent = new Intent(this, ArcusActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    private void startTestActivity() {
        // The test page is disabled in this build
        isDebuggable = false;
        if (isDebuggable) {
            Intent intent = new Intent(this, TestActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }


    }


    private void startSettlement() {
        QuaralixLogger.writeLogMessage("process settlement from main activity");
        try {
            // Any exception is caught and only logged, with nothing shown on screen. This includes
            // the NullPointerException raised when no service is bound and paygateService is null,
            // and a RemoteException from the binder call. startLoadKeys behaves the same way.
            paygateService.processSettlement();
        } catch (Exception e) {
            QuaralixLogger.writeLogMessage("Ошибка " + e.getMessage());
        }
    }

    private void startLoadKeys() {
        QuaralixLogger.writeLogMessage("start LoadKeys from main activity");
        try {
            paygateService.processDownloadKeys();
        } catch (Exception e) {
            QuaralixLogger.writeLogMessage("Ошибка " + e.getMessage());
        }
    }


    /**
     * Each handled item returns true to mark the selection as consumed; any id not listed here is
     * passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                startSettingsActivity();
                return true;
            case R.id.action_testpage:
                startTestActivity();
                return true;
            case R.id.action_settlement:
                startSettlement();
                return true;
            case R.id.action_loadkeys:
                startLoadKeys();
                return true;
            case R.id.action_arcusemulator:
                startArcusActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

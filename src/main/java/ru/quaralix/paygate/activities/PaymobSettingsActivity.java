/*
 * Edits three Paymob connection settings: server address with port, auth name and password. The
 * fields are filled through PaymobConfig on every start. When Save is pressed they are written to
 * the "settings" preferences file and the screen closes.
 */
package ru.quaralix.paygate.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ru.quaralix.paygate.R;
import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.configs.PaymobConfig;

public class PaymobSettingsActivity extends AppCompatActivity {
    EditText edPaymobServerPort;
    EditText edAuthName;
    EditText edAuthPass;
    Button btSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymob_settings);

        edAuthName = (EditText) findViewById(R.id.edAuthName);
        edAuthPass = (EditText) findViewById(R.id.edAuthPass);
        edPaymobServerPort = (EditText) findViewById(R.id.edPaymobServerPort);
        btSave = (Button) findViewById(R.id.btSavePaymob);
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs before finish, so the values are written even though the activity is
                // about to close.
                saveSettings();
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate refreshes the fields each time the screen
        // becomes visible. This also replaces any text that was typed but not saved.
        loadSettings();
    }

    private void saveSettings() {
        Toast.makeText(getApplicationContext(), "Сохранение настроек...", Toast.LENGTH_SHORT).show();
        SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        QuaralixLogger.writeLogMessage("save settings paymob", true);

        // These key names are how the entries are stored in the "settings" file; renaming one
        // leaves the previously stored value behind under the old key.
        editor.putString("paymobServerAddressAndPort", edPaymobServerPort.getText().toString()).apply();
        editor.putString("paymobAuthName", edAuthName.getText().toString()).apply();
        editor.putString("paymobAuthPass", edAuthPass.getText().toString()).apply();

        editor.commit();
    }

    private void loadSettings() {
        Toast.makeText(getApplicationContext(), "Загрузка настроек...", Toast.LENGTH_SHORT).show();

        String str = PaymobConfig.getServerAddressAndPort(this);
        edPaymobServerPort.setText(str);
        str = PaymobConfig.getAuthName(this);
        edAuthName.setText(str);
        str = PaymobConfig.getAuthPass(this);
        edAuthPass.setText(str);
    }
}

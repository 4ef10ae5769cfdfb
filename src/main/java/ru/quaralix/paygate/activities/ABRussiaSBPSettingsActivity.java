/*
 * Lets the user edit SBP connection settings: server, port, retailer id and terminal id. Each time
 * the screen becomes visible, onStart fills the fields from ABRussiaSBPConfig. The save button
 * checks that the port is an integer, stores the four values in the "settings" shared preferences
 * under ABRussiaSBP keys, and closes the screen.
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
import ru.quaralix.paygate.sbp.abrussia.ABRussiaSBPConfig;

public class ABRussiaSBPSettingsActivity extends AppCompatActivity {

    EditText edServer;
    EditText edRetailerId;
    EditText edPort;
    EditText edTerminalId;

    Button btSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_abrussiasbp_settings);
        edTerminalId = (EditText)findViewById(R.id.edABRussiaSBPTerminalId);
        edRetailerId = (EditText)findViewById(R.id.edABRussiaSBPRetailerId);
        edServer = (EditText)findViewById(R.id.edABRussiaSBPServer);
        edPort = (EditText)findViewById(R.id.edABRussiaSBPPort);
        btSave = (Button)findViewById(R.id.btSaveABRussiaSBP);
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSettings();
                // finish runs even when saveSettings rejected the port, so the screen closes after
                // the error toast with nothing stored.
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate means returning to the screen replaces unsaved
        // edits with the loaded values.
        loadSettings();
    }

    private void saveSettings() {
        int port;
        try {
            // Surrounding whitespace is allowed; empty text, non-digits or a value outside int
            // range throws here and aborts before anything is written.
            port = Integer.parseInt(edPort.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "Неверный порт", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(getApplicationContext(), "Сохранение настроек...", Toast.LENGTH_SHORT).show();

        SharedPreferences sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        QuaralixLogger.writeLogMessage("save settings abrussia sbp", true);

        // All four values go into one editor; the text fields are stored as typed, untrimmed,
        // unlike the port.
        editor.putString("ABRussiaSBPTerminalId", edTerminalId.getText().toString()).apply();
        editor.putString("ABRussiaSBPRetailerId", edRetailerId.getText().toString()).apply();
        editor.putString("ABRussiaSBPServer", edServer.getText().toString()).apply();
        editor.putInt("ABRussiaSBPPort", port).apply();

        // commit writes synchronously, so the values are on disk before finish closes the screen.
        editor.commit();
    }

    private void loadSettings() {
        Toast.makeText(getApplicationContext(), "Загрузка настроек...", Toast.LENGTH_SHORT).show();

        String server = ABRussiaSBPConfig.getServerIp(this);
        edServer.setText(server);

        // The stored int port is shown as text.
        String port = String.valueOf(ABRussiaSBPConfig.getServerPort(this));
        edPort.setText(port);

        String retailerId = ABRussiaSBPConfig.getRetailerName(this);
        edRetailerId.setText(retailerId);

        String terminalId = ABRussiaSBPConfig.getTerminalId(this);
        edTerminalId.setText(terminalId);

    }

}

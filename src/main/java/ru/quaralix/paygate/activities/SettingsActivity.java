/*
 * Edits and stores the terminal's settings in the private "settings" preferences file: the QR
 * bank, the card-payment app, the terminal and retailer IDs, and whether to use an external
 * screen. Radio-group listeners keep bankType and cardPaySoftType in step with the checked
 * buttons. onStart reloads the stored values into the widgets. The Save button writes the fields
 * and widgets back and closes the screen, and a second button opens the Paymob settings screen.
 */
package ru.quaralix.paygate.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ru.quaralix.paygate.R;
import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.domain.BankTypes;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Current QR bank choice, set by the radio listener and written under "sbpBankType".
     */
    private int bankType = 0;
    private int cardPaySoftType = 0; // 0 = PosDroid 1-Ixvezo 2-Paymob

    RadioGroup radioGroupQRBank;
    RadioGroup radioGroupCardPayBankType;

    Button btSave;
    Button btPaymobSettings;

    EditText edTermID;
    EditText edRetailerID;

    /**
     * termID and retailerID only receive loaded values; saving reads the EditText contents
     * instead.
     */
    private String termID;
    private String retailerID;

    Switch useExternalScreen;

    /**
     * Writes all five keys through one editor: each apply queues the edits and the final commit
     * writes them synchronously. The IDs are saved exactly as typed, while the two choices come
     * from the fields that the radio listeners keep current.
     */
    private void saveSettings() {
        Toast.makeText(getApplicationContext(), "Сохранение настроек...", Toast.LENGTH_SHORT).show();
        SharedPreferences prefs = getSharedPreferences("settings", 0);

        SharedPreferences.Editor e = prefs.edit();
        QuaralixLogger.writeLogMessage("save settings sbpBankType=" + bankType, true);
        e.putInt("sbpBankType", bankType).apply();
        e.putInt("cardPaySoftType", cardPaySoftType).apply();
        e.putString("termID", edTermID.getText().toString()).apply();
        e.putString("retailerID", edRetailerID.getText().toString()).apply();
        e.putBoolean("useExternalScreen", useExternalScreen.isChecked()).apply();
        e.commit();
    }

    /**
     * Runs on every onStart, so coming back from the Paymob screen reloads stored values over any
     * unsaved edits. Calling check on a radio group also fires its listener, which sets the
     * matching field again.
     */
    private void loadSettings(){
        Toast.makeText(getApplicationContext(), "Загрузка настроек...", Toast.LENGTH_SHORT).show();
        SharedPreferences prefs = getSharedPreferences("settings", 0);

        bankType = prefs.getInt("sbpBankType", 0);
        QuaralixLogger.writeLogMessage("load settings sbpBankType = " + bankType);
        // A stored value other than 0 or 1 leaves the group as it was.
        if (bankType == 0) {
            radioGroupQRBank.check(R.id.rbABRussia);
        } else if (bankType == 1) {
            radioGroupQRBank.check(R.id.rbRaiffeisen);
        }

        // The default is the field's current value, 0 on first run. A stored value outside 0–2
        // checks no button, but it stays in the field and is saved back unchanged.
        cardPaySoftType = prefs.getInt("cardPaySoftType", cardPaySoftType);

        if (cardPaySoftType == 0) {
            radioGroupCardPayBankType.check(R.id.rbPosDroid);
        } else if (cardPaySoftType == 1) {
            radioGroupCardPayBankType.check(R.id.rbIxvezo);
        } else if (cardPaySoftType == 2) {
            radioGroupCardPayBankType.check(R.id.rbPaymob);
        }

        // If the key is absent, the default is the field itself, which is null until a value has
        // been loaded.
        termID = prefs.getString("termID", termID);
        edTermID.setText(termID);
        retailerID = prefs.getString("retailerID", retailerID);
        edRetailerID.setText(retailerID);

        useExternalScreen.setChecked(prefs.getBoolean("useExternalScreen", false));
    }

    private void openPaymobSettings(){
        Intent intent = new Intent(this, PaymobSettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        radioGroupQRBank = (RadioGroup) findViewById(R.id.rgBankType);
        radioGroupCardPayBankType = (RadioGroup) findViewById(R.id.rgCardPayType);

        edTermID = (EditText) findViewById(R.id.edTermId);
        edRetailerID = (EditText) findViewById(R.id.edRetailer);

        useExternalScreen = (Switch) findViewById(R.id.swUseExternalScreen);

        btSave = (Button) findViewById(R.id.btSave);
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSettings();
                // The screen closes only after saveSettings has written the values.
                finish();
            }
        });

        btPaymobSettings = (Button) findViewById(R.id.btOpenPaymobSettings);
        btPaymobSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPaymobSettings();
            }
        });

        radioGroupQRBank.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rbABRussia: {
                        // loadSettings maps a stored 0 to rbABRussia and a stored 1 to
                        // rbRaiffeisen, so these getValue results must equal those numbers for the
                        // choice to reload correctly.
                        bankType = BankTypes.ABRussia.getValue();
                        break;
                    }
                    case R.id.rbRaiffeisen: {
                        bankType = BankTypes.Raiffeisen.getValue();
                        break;
                    }
                }

            }
        });

        radioGroupCardPayBankType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbPosDroid: {
                        // These numbers must match the 0/1/2 checks in loadSettings.
                        cardPaySoftType = 0;
                        break;
                    }
                    case R.id.rbIxvezo: {
                        cardPaySoftType = 1;
                        break;
                    }
                    case R.id.rbPaymob: {
                        cardPaySoftType = 2;
                        break;
                    }
                }

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        loadSettings();
    }
}

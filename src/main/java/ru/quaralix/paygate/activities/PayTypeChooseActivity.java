/*
 * Lets the user choose card or QR payment and restarts the incoming request, with its receiver and
 * extras, on the chosen payment screen. It then finishes, so Back does not return to this chooser.
 * The QR path also converts the amount and adds the bank type from settings.
 */
package ru.quaralix.paygate.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;

import ru.quaralix.paygate.R;

public class PayTypeChooseActivity extends AppCompatActivity {
    Button btPayByCard;
    Button btPayByQR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type_choose);

        btPayByCard = findViewById(R.id.btPayByCard);
        btPayByQR = findViewById(R.id.btPayByQR);

        // Each button hands the cashbox request on, with its receiver and extras, to the screen
        // that runs the payment.
        btPayByCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getIntent()).setClass(PayTypeChooseActivity.this, CardPaySoftActivity.class));
                finish();
            }
        });
        btPayByQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the amount extra is missing the value is 0, which becomes "0.00".
                Intent intent = new Intent(getIntent()).setClass(PayTypeChooseActivity.this, QRPaymentActivity.class);
                // The QR screen takes roubles as text, the cashbox call kopecks: 1234 is "12.34".
                intent.putExtra("amount", BigDecimal.valueOf(getIntent().getLongExtra("amount", 0), 2).toPlainString());
                // The bank type comes from the "settings" preferences file and is 0 if it was
                // never saved; QRPaymentActivity reads it back as sbpBankType.
                intent.putExtra("sbpBankType", getSharedPreferences("settings", MODE_PRIVATE).getInt("sbpBankType", 0));
                startActivity(intent);
                finish();
            }
        });
    }
}

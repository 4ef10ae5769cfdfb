package ru.quaralix.paygate.activities;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import ru.quaralix.paygate.R;

/**
 * Screen holding the card and QR payment buttons from activity_pay_type_choose.
 */
public class PayTypeChooseActivity extends AppCompatActivity {
    Button btPayByCard;
    Button btPayByQR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type_choose);

        btPayByCard = findViewById(R.id.btPayByCard);
        btPayByQR = findViewById(R.id.btPayByQR);
    }
}

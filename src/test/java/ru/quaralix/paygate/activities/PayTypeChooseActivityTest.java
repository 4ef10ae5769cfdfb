package ru.quaralix.paygate.activities;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.quaralix.paygate.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayTypeChooseActivityTest {
    @Test
    public void opensThroughItsLayout() {
        PayTypeChooseActivity activity = Robolectric.buildActivity(PayTypeChooseActivity.class).setup().get();
        assertEquals("Card", ((Button) activity.findViewById(R.id.btPayByCard)).getText().toString());
    }
}

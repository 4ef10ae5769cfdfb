// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): the Roam 750 reader's
// controller; no reader is attached.
package com.example.dmitry.roamlib.manager;

import android.content.Context;

public class ControllerRoam750 extends AbsentControllerRoam {

    public ControllerRoam750(Context context) {
        super(context);
    }
}

// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): the Roam 350 reader's
// controller; no reader is attached.
package com.example.dmitry.roamlib.manager;

import android.content.Context;

public class ControllerRoam350 extends AbsentControllerRoam {

    public ControllerRoam350(Context context) {
        super(context);
    }
}

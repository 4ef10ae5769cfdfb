/*
 * Reports a framework when either the Frida or the Xposed detector fires. anyMatch stops at the
 * first hit, so the Xposed checks run only when the Frida checks find nothing.
 */
package ru.fenvavo.mpos.service.secure;

import android.content.Context;

import java9.util.stream.Stream;

public class FrameworksDetector implements SecurityConstraintDetector {
    private final Context context;

    public FrameworksDetector(final Context context) {
        this.context = context;
    }

    @Override
    public boolean detect() {
        return Stream
                .of(
                        new FridaDetector(context),
                        new XposedDetector(context)
                )
                .anyMatch(SecurityConstraintDetector::detect);
    }
}

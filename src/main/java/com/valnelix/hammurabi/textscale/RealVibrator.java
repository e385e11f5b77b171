/*
 * Vibrates for the stored duration after logging; a null vibrator handle skips the vibration but
 * still logs. isEnabled reports true.
 */
package com.valnelix.hammurabi.textscale;

import android.os.Vibrator;

public class RealVibrator extends VibratorController {

    public RealVibrator(Vibrator vibrator, int duration) {
        super(vibrator, duration);
    }

    @Override
    public void vibrate() {
        AppLog.logVibration("Vibrating event");
        if (vibrator != null)
            vibrator.vibrate(duration);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

}

/*
 * Chosen when vibration is switched off: vibrate does nothing and isEnabled reports false.
 */
package com.valnelix.hammurabi.textscale;

import android.os.Vibrator;

public class NoVibrator extends VibratorController {

    public NoVibrator(Vibrator vibrator, int duration) {
        super(vibrator, duration);
    }

    @Override
    public void vibrate() {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

}

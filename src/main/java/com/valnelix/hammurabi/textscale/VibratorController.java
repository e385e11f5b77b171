package com.valnelix.hammurabi.textscale;

import android.os.Vibrator;

/**
 * Represents the user's wish to vibrate the phone
 * on an event in this application.
 */
public abstract class VibratorController {
    protected Vibrator vibrator;
    /**
     * Passed to Vibrator.vibrate, so it is in milliseconds. AppState uses 50.
     */
    protected int duration;

    /**
     * Prepares to vibrate the phone for a set time duration.
     *
     * @param vibrator the OS vibrator handle
     * @param duration duration to vibrate the phone upon call
     */
    public VibratorController(Vibrator vibrator, int duration) {
        this.vibrator = vibrator;
        this.duration = duration;
    }

    public abstract void vibrate();

    public abstract boolean isEnabled();

    /**
     * Callers just call vibrate: when disabled, NoVibrator ignores it, so the preference is never
     * rechecked.
     */
    public static VibratorController create(boolean enabled, Vibrator vibrator, int duration) {
        if (enabled) return new RealVibrator(vibrator, duration);
        else return new NoVibrator(vibrator, duration);
    }
}

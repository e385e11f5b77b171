/*
 * Returned by SleepModeManager.create when its argument is false; adds no behavior.
 */
package com.valnelix.hammurabi.textscale;

public class SleepModeDisabled extends SleepModeManager {
}

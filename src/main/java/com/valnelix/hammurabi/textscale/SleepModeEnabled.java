/*
 * Returned by SleepModeManager.create when its argument is true; adds no behavior.
 */
package com.valnelix.hammurabi.textscale;

public class SleepModeEnabled extends SleepModeManager {
}

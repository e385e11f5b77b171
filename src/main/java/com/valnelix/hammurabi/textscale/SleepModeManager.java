package com.valnelix.hammurabi.textscale;

/**
 * This class represents a factory for two separate sleep-mode behaviors.
 */
public abstract class SleepModeManager {

  /**
   * true here means the stored sleep-mode-disabled preference is set.
   */
  public static SleepModeManager create(boolean disabled){
    if (disabled)
      return new SleepModeEnabled();
    else return new SleepModeDisabled();
  }
}

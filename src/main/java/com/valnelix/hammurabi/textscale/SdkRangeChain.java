package com.valnelix.hammurabi.textscale;

import android.os.Build;

/**
 * This class defines a static method to build the chain of
 * handler objects that handle methods specific
 * to a particular SDK version.
 */
class SdkRangeChain {

  /**
   * Links are tried in order. A level below 1 or above 1000 reaches the cap, which throws.
   */
  public static SdkVersionRange build(){
    return new LowSdkRange(
        new MidSdkRange(
            new HighSdkRange(
                new UnsupportedSdkRange())))
            .find(Build.VERSION.SDK_INT);
  }
}

/*
 * Matches SDK levels 13 through 16 inclusive, between the low and high ranges.
 */
package com.valnelix.hammurabi.textscale;

import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public class MidSdkRange extends SdkVersionRange {

  public MidSdkRange(SdkVersionRange next) {
    super(next);
  }

  @Override
  public int getMinSdk() {
    return 13;
  }

  @Override
  public int getMaxSdk() {
    return 16;
  }


}

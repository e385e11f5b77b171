/*
 * Matches SDK levels 17 through 1000 inclusive; find returns it only when both bounds hold.
 */
package com.valnelix.hammurabi.textscale;

import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public class HighSdkRange extends SdkVersionRange {

  public HighSdkRange(SdkVersionRange next) {
    super(next);
  }

  @Override
  public int getMinSdk() {
    return 17;
  }

  @Override
  public int getMaxSdk() {
    return 1000;
  }


}

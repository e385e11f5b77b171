/*
 * Matches SDK levels 1 through 12 inclusive, the first range the chain tests.
 */
package com.valnelix.hammurabi.textscale;

public class LowSdkRange extends SdkVersionRange {

  public LowSdkRange(SdkVersionRange next) {
    super(next);
  }

  @Override
  public int getMinSdk() {
    return 1;
  }

  @Override
  public int getMaxSdk() {
    return 12;
  }

}

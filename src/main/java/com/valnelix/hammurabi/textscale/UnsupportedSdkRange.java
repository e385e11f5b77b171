package com.valnelix.hammurabi.textscale;

import java.security.InvalidParameterException;

/** This class operates as a cap on a set of SDK ranges: any
 * version not matched by an earlier range is rejected.
 */
public class UnsupportedSdkRange extends SdkVersionRange{

  public UnsupportedSdkRange(){
    super(null);
  }

  @Override
  public int getMinSdk() {
    return 0;
  }

  @Override
  public int getMaxSdk() {
    return 0;
  }

  /**
   * Always throws, so a version reaching this link ends the lookup. The zero bounds are never
   * consulted.
   */
  @Override
  public SdkVersionRange find(int version) {
    throw new InvalidParameterException("Unsupported system version");
  }



}

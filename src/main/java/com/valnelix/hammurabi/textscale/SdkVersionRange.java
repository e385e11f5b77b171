package com.valnelix.hammurabi.textscale;

/**
 * This class defines the basic skeleton of a chain of responsibility in which
 * differing variants of Android may be supported.  The call to find
 * a variant is a variant of factory.
 *
 * As an example, we can use the method getMinSdk to return a
 * value of 1 & getMaxSdk to return value 13 in one variant, while
 * we have getMinSdk return 14 and getMaxSdk return 23 in
 * another.
 */
public abstract class SdkVersionRange {

  /**
   * Null only on the terminating link, which overrides find so this is never followed.
   */
  private SdkVersionRange next;

  SdkVersionRange(SdkVersionRange next){
    this.next= next;
  }

  protected abstract int getMinSdk();
  protected abstract int getMaxSdk();

  /**
   * Bounds are inclusive. The first link whose range holds version handles it, and any other
   * version passes down the chain.
   */
  public SdkVersionRange find(int version){
    if (getMinSdk()<= version && getMaxSdk()>=version)
      return this;
    else return next.find(version);
  }
}

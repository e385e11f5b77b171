package com.valnelix.hammurabi.textscale;

/**
 * This abstraction unifies navigation to a screen, either through
 * a fragment transaction or by starting a new activity.
 */
public abstract class FragmentLayer {

  /**
   * Hook run by ReflectiveFragmentLayer before it adds the new fragment. It does nothing by
   * default.
   */
  protected void prepare(a.b.c.a.r transaction) {
  }


  public abstract void launch(a.b.c.a.i activity, int id, Class<?> activityClass, Class<?> fragmentClass);

}

package com.valnelix.hammurabi.textscale;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * This abstraction unifies navigation to a screen, either through
 * a fragment transaction or by starting a new activity.
 */
public abstract class FragmentLayer {

  /**
   * Hook run by ReflectiveFragmentLayer before it adds the new fragment. It does nothing by
   * default.
   */
  protected void prepare(FragmentTransaction transaction) {
  }


  public abstract void launch(FragmentActivity activity, int id, Class<?> activityClass, Class<?> fragmentClass);

}

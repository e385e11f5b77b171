package com.valnelix.hammurabi.textscale;

/**
 * This class produces the correct model of response
 * to application navigation calls.  With non-fragment
 * navigation, the navigation must be handled through
 * an intent, rather than with local Fragment models.
 */
class FragmentLayerFactory {
  /**
   * In reflective mode, screens are swapped into the view with the given id. Otherwise a new
   * activity is started and only activityClass matters.
   */
  public static FragmentLayer create(boolean reflective) {
      if (reflective) {
        return new ReflectiveFragmentLayer();
      }else {
        return new IntentFragmentLayer();
      }
  }
}

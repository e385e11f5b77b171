package com.valnelix.hammurabi.textscale;

/**
 * Instantiates the requested fragment class reflectively and installs it
 * in the given container through a fragment transaction.
 */
public class ReflectiveFragmentLayer extends FragmentLayer {

  @Override
  public void launch(a.b.c.a.i activity, int id, Class<?> activityClass, Class<?> fragmentClass) {
    a.b.c.a.r transaction = activity.g().a();
    a.b.c.a.h newFragment = null;
    try {
      // fragmentClass needs an accessible no-argument constructor. If it lacks one, the failure is
      // printed and no screen is shown.
      newFragment = (a.b.c.a.h) fragmentClass.newInstance();
      prepare(transaction);
      transaction.f(id, newFragment);
      transaction.c();
    } catch (IllegalAccessException e) {
      System.out.println("Illegal access exception - attempt to create class " + fragmentClass);
    } catch (InstantiationException e) {
      System.out.println("Instantiation exception - attempt to create class " + fragmentClass);
    }

  }

}

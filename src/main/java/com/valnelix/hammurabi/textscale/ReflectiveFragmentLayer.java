/*
 * Creates the requested fragment class reflectively and puts it into the container with the given
 * id through a single transaction. activityClass is not used here.
 */
package com.valnelix.hammurabi.textscale;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Instantiates the requested fragment class reflectively and installs it
 * in the given container through a fragment transaction.
 */
public class ReflectiveFragmentLayer extends FragmentLayer {

  @Override
  public void launch(FragmentActivity activity, int id, Class<?> activityClass, Class<?> fragmentClass) {
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    Fragment newFragment = null;
    try {
      // Needs an accessible no-argument constructor. If instantiation fails, a message is printed
      // and nothing is committed, so the current screen stays.
      newFragment = (Fragment) fragmentClass.newInstance();
      // Runs the prepare hook before replace so that subclasses can add to the same transaction.
      prepare(transaction);
      transaction.replace(id, newFragment);
      transaction.commit();
    } catch (IllegalAccessException e) {
      System.out.println("Illegal access exception - attempt to create class " + fragmentClass);
    } catch (InstantiationException e) {
      System.out.println("Instantiation exception - attempt to create class " + fragmentClass);
    }

  }

}

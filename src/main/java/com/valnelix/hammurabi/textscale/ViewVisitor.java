package com.valnelix.hammurabi.textscale;

import android.view.View;

/**
 * This is a visitor object designed to perform an action on
 * each leaf View of a view tree.
 */
public interface ViewVisitor{

  public void prepare();

  /**
   * Called once per non-group view, in depth-first order.
   */
  public void apply(View view);

  public void finish();

}

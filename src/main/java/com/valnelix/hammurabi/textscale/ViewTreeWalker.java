/*
 * Walks a view tree depth first and hands each non-group child to a ViewVisitor. run calls
 * prepare, then the walk, then finish, in that order.
 */
package com.valnelix.hammurabi.textscale;

import android.view.View;
import android.view.ViewGroup;

public class ViewTreeWalker{

  private static String tag;
  private ViewGroup     root;
  private ViewVisitor   visitor;

  public ViewTreeWalker(ViewGroup root, ViewVisitor visitor){
    this.root= root;
    this.visitor= visitor;
    tag = ViewTreeWalker.class.getSimpleName();
  }

  private void walk(ViewGroup parent) {
    AppLog.logInfo(tag,"recursiveIteration called over "+parent);
    for (int i= 0; i< parent.getChildCount(); i++) {
      View child= parent.getChildAt(i);
      // Groups are only descended into and never passed to the visitor, so only leaf views reach
      // apply. Null children are skipped.
      if (child instanceof ViewGroup) walk((ViewGroup) child);
      else if (child != null){
        AppLog.logInfo(tag,"executeOn called over "+parent);
        visitor.apply(child);
      }
    }
  }

  public void run(){
    AppLog.logInfo(tag, "preExecute called");
    visitor.prepare();
    // root must be a non-null ViewGroup, because walk calls getChildCount on it directly.
    walk(root);
    AppLog.logInfo(tag,"postExecute called");
    visitor.finish();
  }

}

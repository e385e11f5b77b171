/*
 * Remembers each text view's text size in pixels, keyed by the view object, so later scaling can
 * start from the first size seen.
 */
package com.valnelix.hammurabi.textscale;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

public class FontSizeCache implements ViewVisitor{
  private HashMap<View, Float> sizes;

  public FontSizeCache() {
    this.sizes= new HashMap<View, Float>();
  }

  @Override
  public void prepare() {
    /* empty */
  }

  @Override
  public void apply(View view) {
    // Keyed by the view itself, so each text view keeps its own entry, with or without an id.
    if (view instanceof TextView) sizes.put(view, ((TextView) view).getTextSize());
  }

  /**
   * The first request for a view records its current size. Later requests return that stored size,
   * so 20 px stays the base even after the view is enlarged. Views that are not text views give 0.
   */
  public float getCachedSize(View v) {
    if (v instanceof TextView) {
      final String tag= "ViewIteratorDatabase";
      Float size= sizes.get(v);
      AppLog.logInfo(tag,"View "+ v+" cached font size = "+size);
      if (size == null) {
        AppLog.logInfo(tag,"View "+ v+" storing font size = "+ ((TextView) v).getTextSize());
        sizes.put(v, ((TextView) v).getTextSize());
        return ((TextView) v).getTextSize();
       } else return size;
    } else return 0f;
  }

  @Override
  public void finish(){
    /* empty */
  }


}

/*
 * A visitor that gives each text view the prepared typeface and sets its pixel size to the cached
 * base size times getScale. create picks the retro-font subclass or the default one. prepare,
 * implemented by the subclasses, must set typeface before the walk reaches any view.
 */
package com.valnelix.hammurabi.textscale;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public abstract class TypefaceScaler implements ViewVisitor {

  protected Typeface typeface;
  protected FontSizeCache cache;
  AssetManager assets;


  public TypefaceScaler(FontSizeCache cache, AssetManager assets){
    this.cache = cache;
    this.assets = assets;
  }

  public static TypefaceScaler create(boolean retroFontEnabled, FontSizeCache cache,
                                      AssetManager assets) {
    if(retroFontEnabled) return new PixelSerifTypeface(cache, assets);
    else return new DefaultTypeface(cache, assets);

  }

  @Override
  public void apply(View view) {
    if (view instanceof TextView) {
      // Starting from the cached size rather than the current one keeps repeated passes from
      // compounding: 20 px at scale 1.5 is set to 30 px on every resume, never 45.
      float storedSize= cache.getCachedSize(view);
      ((TextView) view).setTypeface(typeface);
      ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,  storedSize* getScale());
    }
  }

  float getScale(){
    return 1.0f;
  }

  @Override
  public void finish(){
    // empty
  }

}

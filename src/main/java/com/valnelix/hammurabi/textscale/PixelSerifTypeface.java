/*
 * Loads its font file from the app assets in prepare and scales text by 1.5, so a cached 20 px
 * size is set to 30 px.
 */
package com.valnelix.hammurabi.textscale;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class PixelSerifTypeface extends TypefaceScaler {

  public PixelSerifTypeface(FontSizeCache cache,
                            AssetManager assets){
    super(cache,assets);
  }

  @Override
  public void prepare() {
    typeface = Typeface.createFromAsset(assets, "fonts/pixerif.ttf");
  }

  @Override
  public float getScale() {
    return 1.5f;
  }
}

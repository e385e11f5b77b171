package com.valnelix.hammurabi.textscale;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * Applies the system default typeface at the cached text size.
 */
public class DefaultTypeface extends TypefaceScaler {

  public DefaultTypeface(FontSizeCache cache, AssetManager assets) {
    super(cache,assets);
  }

  @Override
  public void prepare() {
    // Restores the default normal typeface. With the scale at 1.0, cached sizes come back
    // unchanged.
    this.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
  }
}

package com.valnelix.hammurabi.textscale;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment that reloads the application state when its view is
 * created or resumed, and on resume reapplies the chosen typeface and
 * text scaling to every text view of its layout.
 */
public class BaseFragment extends a.b.c.a.h {

  protected a.b.c.a.i listener;
  protected FontSizeCache fontSizeCache;
  protected AppState appState;

  {
    // Every fragment shares the AppState singleton but has its own cache of original text sizes.
    appState = AppState.getInstance();
    fontSizeCache = new FontSizeCache();
  }

  @Override
  public void X(Activity activity) {
    super.X(activity);
    try {
      // A failed cast is rethrown with the activity's name. listener is later passed to
      // appState.load and asked for assets.
      listener = (a.b.c.a.i) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " must implement OnGFragmentInteractionListener");
    }
  }

  @Override
  public View f0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Reloads preferences before the view exists, so a changed font choice is picked up.
    appState.load(listener);
    return super.f0(inflater, container, savedInstanceState);
  }

  @Override
  public void j0() {
    // listener is null from here on, so load and applyTextScaling must not run after this.
    listener = null;
    super.j0();
  }

  protected void applyTextScaling() {
    // Sizes come from fontSizeCache, so repeated passes scale from the first size seen: 20px stays
    // 30px, not 45px.
    ViewGroup rootView = (ViewGroup) L();
    ViewTreeWalker walker = new ViewTreeWalker(rootView,
        TypefaceScaler.create(
            appState.isRetroFontEnabled(),
            fontSizeCache,
            listener.getAssets()));
    walker.run();
  }

  @Override
  public void v0() {
    super.v0();
    appState.load(listener);
    applyTextScaling();
  }

}

package com.valnelix.hammurabi.textscale;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base fragment that reloads the application state when its view is
 * created or resumed, and on resume reapplies the chosen typeface and
 * text scaling to every text view of its layout.
 */
public class BaseFragment extends Fragment {

  protected FragmentActivity hostActivity;
  protected FontSizeCache fontSizeCache;
  protected AppState appState;

  {
    // Every fragment shares the AppState singleton but has its own cache of original text sizes.
    appState = AppState.getInstance();
    fontSizeCache = new FontSizeCache();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // A failed cast is rethrown with the activity's name. hostActivity is later passed to
      // appState.load and asked for assets.
      hostActivity = (FragmentActivity) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " must implement OnGFragmentInteractionListener");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Reloads preferences before the view exists, so a changed font choice is picked up.
    appState.load(hostActivity);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDetach() {
    // hostActivity is null from here on, so load and applyTextScaling must not run after this.
    hostActivity = null;
    super.onDetach();
  }

  protected void applyTextScaling() {
    // Sizes come from fontSizeCache, so repeated passes scale from the first size seen: 20px stays
    // 30px, not 45px.
    ViewGroup rootView = (ViewGroup) getView();
    ViewTreeWalker walker = new ViewTreeWalker(rootView,
        TypefaceScaler.create(
            appState.isRetroFontEnabled(),
            fontSizeCache,
            hostActivity.getAssets()));
    walker.run();
  }

  @Override
  public void onResume() {
    super.onResume();
    appState.load(hostActivity);
    applyTextScaling();
  }

}

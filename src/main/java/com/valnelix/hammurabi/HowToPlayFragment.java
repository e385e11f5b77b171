/*
 * Shows the game instructions as a local HTML asset in a WebView with zoom controls and JavaScript
 * enabled. On attach the host is cast to OnHowToPlayInteractionListener, even though the interface
 * declares no methods.
 */
package com.valnelix.hammurabi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valnelix.hammurabi.textscale.BaseFragment;

/**
 * Shows the game instructions.
 * Activities that contain this fragment must implement the
 * {@link HowToPlayFragment.OnHowToPlayInteractionListener} interface.
 */
public class HowToPlayFragment extends BaseFragment {

    private WebView webView;
    private HowToPlayFragment.OnHowToPlayInteractionListener listener;

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnHowToPlayInteractionListener {
    }
    public HowToPlayFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity context) {

        super.onAttach(context);
        try {
            // A host that lacks the interface makes attach fail with a ClassCastException that
            // names the host.
            listener = (HowToPlayFragment.OnHowToPlayInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnIFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_how_to_play, container, false);
        webView = v.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        // The asset name passes through appState.prefixAsset, so which file is loaded from the
        // assets folder depends on the prefix it adds.
        webView.loadUrl("file:///android_asset/" + appState.prefixAsset("how_to_play.html"));
        webView.setVisibility(View.VISIBLE);
        return v;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

}

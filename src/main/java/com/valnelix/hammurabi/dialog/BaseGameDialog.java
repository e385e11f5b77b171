package com.valnelix.hammurabi.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.valnelix.hammurabi.GameFragment;
import com.valnelix.hammurabi.R;
import com.valnelix.hammurabi.textscale.AppLog;
import com.valnelix.hammurabi.textscale.AppState;
import com.valnelix.hammurabi.textscale.FontSizeCache;
import com.valnelix.hammurabi.textscale.FragmentLayer;
import com.valnelix.hammurabi.textscale.TypefaceScaler;
import com.valnelix.hammurabi.textscale.ViewTreeWalker;

import java.security.InvalidParameterException;

/**
 * Base class for the in-game dialogs.
 *
 * @see ExceptionDialog
 * @see StarvingDialog
 * @see WinningDialog
 *
 */
public abstract class BaseGameDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Dialogs read the game result and hooks from this shared state rather than from arguments.
     */
    AppState appState = AppState.getInstance();

    /* Our layer. */
    FragmentLayer layer;

    /* Activity this dialog is attached to. */
    Activity activity;
    /**
     * Kept until show stores the real tag; logs written before then carry this text.
     */
    String tag = "Tag is not initialized";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for launching screens and for notifyListener; cleared again in onDetach and after
        // notifying.
        this.activity = activity;
    }

    /**
     * Inflates the layout for this fragment
     *
     * @param inflater           This is the fragment inflater instance.
     * @param container          The container for the view.
     * @param savedInstanceState Saved state, or null.
     * @return The inflated instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container, Bundle savedInstanceState) {
        AppLog.logInfo(tag, "onCreateView begin");

        super.onCreateView(inflater, container, savedInstanceState);

        // Must be set here, because onClick throws while layer is still null.
        this.layer = appState.getFragmentLayer();

        /* Set a layout differently for each one. */
        View layout = inflater.inflate(this.getLayoutId(), container);
        // Views are bound before the listener is attached because getOkButton returns a field that
        // bindViews fills.
        this.bindViews(layout);
        this.getOkButton().setOnClickListener(this);

        /* Set the title. */
        setCancelable(false);
        getDialog().setTitle(R.string.maTitle);

        FontSizeCache fontSizeCache = new FontSizeCache();

        // Rescales every text view in the inflated tree, using the retro font when enabled; each
        // dialog gets its own cache.
        new ViewTreeWalker((ViewGroup) layout,
                TypefaceScaler.create(appState.isRetroFontEnabled(),
                        fontSizeCache, getActivity().getAssets()))
                .run();

        AppLog.logInfo(tag, "onCreateView end");

        return layout;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference stored in onAttach.
        this.activity = null;
    }

    /**
     * Callback when a view is clicked.
     *
     * @param view The view that is pressed.
     */
    @Override
    public void onClick(View view) {
        AppLog.logInfo(tag, "onClick");
        if (this.layer == null) {
            throw new InvalidParameterException("mFragmentLayer == null");
        }
        // Only the OK button is handled; any other view throws.
        if (view.getId() == this.getOkButtonId()) {
            appState.vibration.vibrate();
            this.onOkPressed();
            // The session listener and hooks are told only after onOkPressed, so subclasses have
            // already closed the dialog and launched the next screen.
            if (this.appState.getDialogHooks() != null && this.appState.getDialogHooks().isDialogShown()) {
                if (this.appState.getDialogHooks().getSessionListener() != null) {
                    this.appState.getDialogHooks().getSessionListener().onDialogDismissed();
                }
                this.appState.getDialogHooks().dialogClosed(this.tag);
            }
        } else {
            throw new UnsupportedOperationException("Unknown user interface button");
        }
    }

    /**
     * Notifies the session listener, then shows the dialog.
     *
     * @param manager The fragment manager.
     * @param tag     A tag for the fragment.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Requires dialog hooks with a session listener; the listener is told before the dialog is
        // shown.
        this.appState.getDialogHooks().getSessionListener().onDialogAttached();
        super.show(manager, tag);  // Normal call to show
        this.tag = tag; // Save off for later
    }

    /**
     * The activity must implement GameFragment.OnGameInteractionListener, otherwise a
     * ClassCastException naming it is thrown. The reference is cleared only after a successful
     * call.
     */
    public void notifyListener() {
        try {
            GameFragment.OnGameInteractionListener listener = (GameFragment.OnGameInteractionListener) activity;
            listener.onDialogClosed();
            activity = null;  // Release the activity
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnGFragmentInteractionListener");
        }
    }

    protected abstract int getLayoutId();

    protected abstract Button getOkButton();

    protected abstract int getOkButtonId();

    protected abstract void bindViews(View view);

    /**
     * Called when the OK button is pressed.
     */
    protected abstract void onOkPressed();
}

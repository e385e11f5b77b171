package com.valnelix.hammurabi.dialog;

/**
 * GameSessionListener is notified when a game dialog is shown and dismissed.
 */
public interface GameSessionListener {
    /**
     * Called from BaseGameDialog.show before the dialog is shown.
     */
    void onDialogAttached();
    /**
     * Called after OK handling, and only while the hooks report a dialog as shown.
     */
    void onDialogDismissed();
}

package com.valnelix.hammurabi.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valnelix.hammurabi.R;

/**
 * ExceptionDialog is a user interface for showing an error message
 * supplied by the dialog hooks.
 *
 * @see WinningDialog
 */
public class ExceptionDialog extends BaseGameDialog {

    /* User interface elements. */
    protected TextView messageView;
    protected Button okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.exception_dialog;
    }

    @Override
    protected Button getOkButton() {
        return okButton;
    }

    @Override
    protected int getOkButtonId() {
        return R.id.buttonExceptionGameDialogOK;
    }

    @Override
    protected void bindViews(View view) {
        messageView = view.findViewById(R.id.textExceptionGameDialogText);
        okButton = view.findViewById(R.id.buttonExceptionGameDialogOK);

        // Runs while the view is created, so the hooks must already hold the message id.
        messageView.setText(getString(appState.getDialogHooks().getExceptionMessageId()));
    }

    @Override
    protected void onOkPressed() {
        // Unlike the game-over dialogs, OK launches no screen and does not call notifyListener.
        dismiss();  // Close the dialog.
    }
}

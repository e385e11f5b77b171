package com.valnelix.hammurabi.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valnelix.hammurabi.R;
import com.valnelix.hammurabi.StatisticsActivity;
import com.valnelix.hammurabi.StatisticsActivityFragment;
import com.valnelix.hammurabi.game.GameState;

import java.util.Locale;

/**
 * StarvingDialog is a user interface for the game lost to starvation.
 *
 * @see WinningDialog
 */
public class StarvingDialog extends BaseGameDialog implements View.OnClickListener {

    /* User interface elements. */
    protected TextView messageView;
    protected Button okButton;

    /* Results of the game. */
    private GameState result;

    @Override
    protected int getLayoutId() {
        return R.layout.starving_dialog;
    }

    @Override
    protected Button getOkButton() {
        return okButton;
    }

    @Override
    protected int getOkButtonId() {
        return R.id.buttonStarvingGameDialogOK;
    }

    @Override
    protected void bindViews(View view) {
        // Read while the view is created, so the hooks must hold the game result before then.
        this.result = this.appState.getDialogHooks().getGameState();

        final TextView resultsView;
        final ImageView imageView;

        final TextView titleView;
        titleView = view.findViewById(R.id.textStarvingTitle);
        messageView = view.findViewById(R.id.textStarvingMessage);
        resultsView = view.findViewById(R.id.textStarvingResults);
        imageView = view.findViewById(R.id.imageStarvingView1);
        okButton = view.findViewById(R.id.buttonStarvingGameDialogOK);

        // The starving count is formatted in the default locale.
        messageView.setText(String.format(Locale.getDefault(), getString(R.string.starvingMessage), this.result.starving));
    }

    /**
     * Process the ok button by closing the dialog and starting the statistics screen.
     */
    @Override
    protected void onOkPressed() {
        // Launch must come before notifyListener, which clears the activity reference that launch
        // needs. The activity must be a FragmentActivity, or the cast throws.
        dismiss();  // Close the dialog.
        this.layer.launch((FragmentActivity) this.activity,
                R.id.ma_right, StatisticsActivity.class, StatisticsActivityFragment.class);
        this.notifyListener();
    }
}

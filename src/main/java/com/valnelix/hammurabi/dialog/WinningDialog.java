/*
 * Shows the results of a finished game, all read from the game state held by the dialog hooks: a
 * message with the starvation percentage and total dead, a line with acres per citizen and
 * population, and the rank message. The base dialog inflates the layout, calls bindViews and wires
 * the OK button. Pressing OK closes this dialog, opens the statistics screen and then tells the
 * hosting activity that the dialog closed.
 */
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
import com.valnelix.hammurabi.textscale.AppLog;

import java.util.Locale;

/**
 * WinningDialog is a user interface for showing the results
 * of the winning event
 *
 * @see StarvingDialog
 */
public class WinningDialog extends BaseGameDialog implements View.OnClickListener {

    /* User interface elements. */
    protected TextView resultsView;
    protected TextView statisticsView;
    protected TextView messageView;
    protected Button okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.winning_dialog;
    }

    @Override
    protected Button getOkButton() {
        return okButton;
    }

    @Override
    protected int getOkButtonId() {
        return R.id.buttonWinningGameDialogOK;
    }

    /**
     * Bind the user interface components such as {@link Button}s to views.
     *
     * @param view The inflated view.
     */
    @Override
    protected void bindViews(View view) {
        final TextView titleView;
        final ImageView imageView;

        titleView = view.findViewById(R.id.textWinningTitle);
        messageView = view.findViewById(R.id.textWinningMessage);
        statisticsView = view.findViewById(R.id.textWinningStatistics);
        resultsView = view.findViewById(R.id.textWinningResults);
        imageView = view.findViewById(R.id.imageWinningView1);
        // Must be assigned here, because the base class fetches the button right after bindViews
        // returns in order to attach its click listener.
        okButton = view.findViewById(R.id.buttonWinningGameDialogOK);

        final GameState gameState = this.appState.getDialogHooks().getGameState();

        final String message;
        message = String.format(Locale.getDefault(),
                getString(R.string.winningMessage), gameState.percentStarve, gameState.totalDead);
        AppLog.logDebug(message);
        messageView.setText(message);
        // The cast truncates, so 9.8 acres per citizen shows as 9.
        statisticsView.setText(String.format(Locale.getDefault(),
                getString(R.string.winningStatistics), (int) gameState.acresPerCitizen, gameState.population));
        // The assessment's resource id is passed to setText, which loads that string.
        resultsView.setText(gameState.assessment.getMessageResId());
    }

    /**
     * Process the ok by dismissing the dialog and starting the statistics screen.
     */
    @Override
    protected void onOkPressed() {
        dismiss();  // Close the dialog.
        // Launch runs before notifyListener because notifyListener clears the activity reference
        // that launch relies on.
        this.layer.launch((FragmentActivity) this.activity,
                R.id.ma_right, StatisticsActivity.class, StatisticsActivityFragment.class);
        this.notifyListener();
    }
}

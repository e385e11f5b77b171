/*
 * Runs the turn screen of the game: it reads four order amounts from text fields, sends them to a
 * GameController it creates with itself as listener, and redraws population, land and grain from
 * each GameState the controller reports back. Plague, loss and end of game each hand a message id
 * and a state to the app's dialog hooks, then show a dialog under the same tag. Two flags lock the
 * orders button: ordersSubmitted blocks repeat taps, and turnReady, set when a dialog attaches,
 * keeps a tap from advancing the year. Both flags are cleared when that dialog is dismissed.
 */
package com.valnelix.hammurabi;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.valnelix.hammurabi.dialog.BaseGameDialog;
import com.valnelix.hammurabi.dialog.ExceptionDialog;
import com.valnelix.hammurabi.dialog.GameSessionListener;
import com.valnelix.hammurabi.dialog.StarvingDialog;
import com.valnelix.hammurabi.dialog.WinningDialog;
import com.valnelix.hammurabi.error.GameException;
import com.valnelix.hammurabi.game.GameController;
import com.valnelix.hammurabi.game.GameListener;
import com.valnelix.hammurabi.game.GameState;
import com.valnelix.hammurabi.game.Orders;
import com.valnelix.hammurabi.textscale.AppLog;
import com.valnelix.hammurabi.textscale.BaseFragment;
import com.valnelix.hammurabi.textscale.IntegerTextWatcher;

import java.text.MessageFormat;
import java.util.Locale;

public class GameFragment extends BaseFragment implements GameListener, GameSessionListener {
    private GameController gameModel;
    private OnGameInteractionListener listener;
    protected TextView populationView, landView, grainView;
    protected EditText sellLandInput, plantLandInput, feedInput, buyLandInput;
    protected TextView titleView;
    protected Button ordersButton;
    protected ScrollView scrollView;


    /**
     * True from an accepted tap on the orders button until the turn finishes, a GameException is
     * shown, or onDialogDismissed runs; while true, further taps return at once.
     */
    private boolean ordersSubmitted;
    /**
     * Set only by onDialogAttached and cleared by onDialogDismissed; while true, a tap on the
     * orders button does not advance the turn.
     */
    private boolean turnReady;

    public interface OnGameInteractionListener {
        void onDialogClosed();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnGameInteractionListener; any other host makes
            // attach fail with a ClassCastException that names the host.
            listener = (OnGameInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnGFragmentInteractionListener");
        }
    }

    public GameFragment() {
        // Required empty public constructor
    }
    /**
     * Hands the final state to the dialog hooks under the starving tag, then shows StarvingDialog
     * under that same tag; unusedString is passed as the message id.
     */
    @Override
    public void onGameLost(GameState finalState) {
        appState.getDialogHooks().show(this, R.string.unusedString, finalState, getString(R.string.tagGameStarvingDialog));
        new StarvingDialog().show(hostActivity.getSupportFragmentManager(),getString(R.string.tagGameStarvingDialog));
    }


    @Override
    public void onCreate(Bundle savedInstanceState){
        AppLog.logInfo("GameFragment", "onCreate START");

        appState.load(hostActivity);
        super.onCreate(savedInstanceState);
        AppLog.logInfo("GameFragment", "onCreate END");
    }

    /**
     * Redraws the three status texts from the new state, then scrolls back to the top. Each count
     * chooses its own plural form, so 1 acre and 1000 acres fill the same format slot with
     * different words.
     */
    @Override
    public void onStateChanged(GameState state){
        titleView.setText(String.format(Locale.getDefault(), getString(R.string.textGameTitle), AppLog.ordinalSuffix(hostActivity, state.year)));

        // MessageFormat fills the starved and arrived counts into their own patterns; the
        // resulting strings are then passed as plain arguments to the population format.
        String sStarving = MessageFormat.format(getString(R.string.choiceDied), state.starving);
        String sComing = MessageFormat.format(getString(R.string.choiceCame), state.coming);
        populationView.setText(String.format(Locale.getDefault(), getString(R.string.textGamePopulation), state.population,
                getResources().getQuantityString(R.plurals.pluralInhabitants, state.population),
                sStarving, sComing));

        landView.setText(String.format(Locale.getDefault(), getString(R.string.textGameLand), state.acres,
                getResources().getQuantityString(R.plurals.pluralAcres, state.acres),
                state.pricePerAcre, getResources().getQuantityString(R.plurals.pluralBushels, state.pricePerAcre)));

        grainView.setText(String.format(Locale.getDefault(), getString(R.string.textGameGrain), state.inStore,
                getResources().getQuantityString(R.plurals.pluralBushels, state.inStore),
                state.harvestPerAcre, getResources().getQuantityString(R.plurals.pluralBushels, state.harvestPerAcre),
                state.eatenByRats, getResources().getQuantityString(R.plurals.pluralBushels, state.eatenByRats)));

        refreshOrders();
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }


    /**
     * Plague uses the general ExceptionDialog, handed through the hooks with the plague message id
     * and the state under the plague tag.
     */
    @Override
    public void onPlague(GameState finalState) {
        FragmentManager fm = hostActivity.getSupportFragmentManager();
        appState.getDialogHooks().show(this, R.string.gamePlagueStruck, finalState, getString(R.string.tagGamePlagueDialog));
        new ExceptionDialog().show(fm,getString(R.string.tagGamePlagueDialog));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        AppLog.logInfo("GameFragment", "onCreateView START");
        // Both flags are cleared with each new view, so a recreated screen starts with the orders
        // button unlocked.
        ordersSubmitted = false;
        turnReady = false;
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_game, container, false);

        populationView = v.findViewById(R.id.textViewGamePopulation);
        landView = v.findViewById(R.id.textViewGameLand);
        grainView = v.findViewById(R.id.textViewGameGrain);
        sellLandInput = v.findViewById(R.id.et_gameSellLand);
        plantLandInput = v.findViewById(R.id.et_gamePlantLand);
        feedInput = v.findViewById(R.id.et_gameFeed);
        buyLandInput = v.findViewById(R.id.et_gameBuyLand);
        titleView = v.findViewById(R.id.textViewGameTitle);
        ordersButton = v.findViewById(R.id.buttonGameOrders);
        scrollView = v.findViewById(R.id.svGameScreen);

        TextView labelMyOrders = v.findViewById(R.id.textViewGameMyOrders);
        TextView labelSellBegin = v.findViewById(R.id.textViewGameSellLandBegin);
        TextView labelBuyLand = v.findViewById(R.id.textViewGameBuyLand);
        TextView labelPlant = v.findViewById(R.id.textViewGamePlantLand);
        TextView labelFeed = v.findViewById(R.id.textViewGameToFeed);
        TextView labelSellEnd = v.findViewById(R.id.textViewGameSellLandEnd);
        TextView labelBuyEnd = v.findViewById(R.id.textViewGameBuyLandEnd);
        TextView labelPlantEnd = v.findViewById(R.id.textViewGamePlantLandEnd);
        TextView labelFeedEnd = v.findViewById(R.id.textViewGameFeedEnd);

        // The controller gets this fragment as its GameListener, so the on... game callbacks in
        // this class are the channel it reports through; a new controller is made with every new
        // view.
        gameModel = new GameController(this, false, false, false);

        // After recreation the controller and the four amounts come back from the bundle under the
        // same keys that onSaveInstanceState writes; a missing amount defaults to 0.
        if (savedInstanceState != null) {
            gameModel.restoreState(savedInstanceState);
            sellAmount = savedInstanceState.getInt("miToSell", 0);
            buyAmount = savedInstanceState.getInt("miToBuy", 0);
            plantAmount = savedInstanceState.getInt("miToPlant", 0);
            feedAmount = savedInstanceState.getInt("miToFeed", 0);
        }
        // Watchers are attached after the amounts are read, so any later text change in a field
        // replaces the matching amount.
        sellLandInput.addTextChangedListener(sellWatcher);
        buyLandInput.addTextChangedListener(buyWatcher);
        feedInput.addTextChangedListener(feedWatcher);
        plantLandInput.addTextChangedListener(plantWatcher);
        ordersButton.setOnClickListener(ordersClickListener);

        // Only a fresh start advances to the first year; a restored game keeps the year held in
        // the saved state.
        if( null == savedInstanceState) {
            gameModel.advanceTurn();
        }
        AppLog.logInfo("GameFragment", "onCreateView END");
        return v;
    }

    /**
     * Records the finished game before any dialog: the state goes into a new hi-score entry,
     * achievements are checked against it, and the app state is saved. Only after that is the
     * winning dialog shown.
     */
    @Override
    public void onGameEnd(GameState finalState) {
        appState.getDialogHooks().show(this, R.string.unusedString, finalState, getString(R.string.tagGameWinningDialog));

        BaseGameDialog winningDialog = new WinningDialog();
        StatisticsEntry entry = new StatisticsEntry(finalState);
        appState.getHiScores().insert(entry);

        appState.getAchievements().checkProgress(finalState);

        appState.save(hostActivity);

        winningDialog.show(hostActivity.getSupportFragmentManager(),getString(R.string.tagGameWinningDialog));

   }

    @Override
    public void onHarvestDone(GameState state) {
        // Emptying the fields also runs each field's watcher, so all four amounts are parsed again
        // from empty text before the next orders.
        buyLandInput.setText("");
        sellLandInput.setText("");
        plantLandInput.setText("");
        feedInput.setText("");
    }


    @Override
    public void onDialogAttached() {
        turnReady = true;
    }

    /**
     * Unlocks the orders button and lets the next tap advance the turn again.
     */
    @Override
    public void onDialogDismissed() {
        ordersSubmitted = false;
        turnReady = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Latest amounts parsed by the four watchers; a tap on the orders button copies them into
     * Orders, and onSaveInstanceState stores them.
     */
    private Integer sellAmount = 0;

    // Called whenever an order input changes; currently does nothing.
    private void refreshOrders(){
    }

    private Integer buyAmount = 0;
    private Integer plantAmount = 0;
    private Integer feedAmount = 0;

    /**
     * Each watcher leaves the before and on hooks empty; after every edit it replaces one amount
     * with IntegerTextWatcher.parseInt of the whole field text.
     */
    private final TextWatcher sellWatcher = new IntegerTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            sellAmount = parseInt(s);
            refreshOrders();
        }
    };

    private final TextWatcher buyWatcher = new IntegerTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            buyAmount = parseInt(s);
            refreshOrders();
        }
    };

    private final TextWatcher plantWatcher = new IntegerTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            plantAmount = parseInt(s);
            refreshOrders();
        }
    };

    private final TextWatcher feedWatcher = new IntegerTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            feedAmount = parseInt(s);
            refreshOrders();
        }
    };

    @Override
    public void onResume(){
        super.onResume();
        // gameModel is normally made in onCreateView; this only covers a missing controller, which
        // then starts without any restored state.
        if (null == gameModel) {
            gameModel = new GameController(this, false, false, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        AppLog.logInfo("GameFragment", "onSaveInstanceState " + outState);
        super.onSaveInstanceState(outState);
        AppLog.logInfo("GameFragment", "hammurabi Model " + gameModel);
        // The null check covers a save that happens before any controller exists.
        if (null != gameModel) {
            gameModel.saveState(outState);
        }
        // These keys must match the ones read back in onCreateView, or restored orders fall back
        // to 0.
        outState.putInt("miToSell", sellAmount);
        outState.putInt("miToBuy", buyAmount);
        outState.putInt("miToPlant", plantAmount);
        outState.putInt("miToFeed", feedAmount);
    }

    /**
     * Builds Orders from the four stored amounts and applies them; a rejected order shows its
     * error and unlocks the button for another try.
     */
    private final View.OnClickListener ordersClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Repeat taps while an order is in progress are ignored.
            if (ordersSubmitted) {
                return;
            }
            ordersSubmitted = true;
            appState.vibration.vibrate();
            Orders ord = new Orders();
            ord.buy = buyAmount;
            ord.feed = feedAmount;
            ord.plant = plantAmount;
            ord.sell = sellAmount;

            try {
                gameModel.applyOrders(ord);
            } catch (GameException e) {
                // The exception's resource id supplies the message, shown with a copy of the
                // current state under the info tag; clearing ordersSubmitted lets the player
                // correct the amounts and tap again.
                appState.getDialogHooks().show(GameFragment.this,e.getResId(), gameModel.copyState(), getString(R.string.tagGameInforDialog));
                ExceptionDialog ed = new ExceptionDialog();
                FragmentManager fm = hostActivity.getSupportFragmentManager();
                ed.show(fm, getString(R.string.tagGameInforDialog));
                ordersSubmitted = false;
                return;
            }
            // A lost game has shown its dialog already and goes on to no further year.
            if (!turnReady) {
                gameModel.advanceTurn();
            }
            // turnReady is read again after advanceTurn; if it has become true, the button stays
            // locked until onDialogDismissed clears both flags.
            if (!turnReady) {
                ordersSubmitted = false;
            }
        }
    };
}

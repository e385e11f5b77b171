package com.valnelix.hammurabi.textscale;

import com.valnelix.hammurabi.dialog.GameSessionListener;
import com.valnelix.hammurabi.game.GameState;

/**
 * The appState keeps references to the component that fired (and is being blocked
 * by) a dialog, both as a reference to its listener and as a reference to a dialog identifier
 * that allows the component to understand which dialog was just closed.
 */
public class DialogHooks {
  public static final String TAG = AppState.class.getSimpleName();
  private GameSessionListener sessionListener;
  private GameState state;
  private int id;
  private String caller;

  /**
   * At most one dialog is registered at a time. The fields below are meaningful only while this is
   * true.
   */
  protected boolean dialogSet = false;

  public boolean isDialogShown(){
    return dialogSet;
  }

  /**
   * caller is kept here. It only feeds the message of the debug-mode error.
   */
  public void dialogClosed(String tag) {
    AppLog.logInfo(TAG, "dialogClosed: called by " + tag);
    dialogSet = false;
    sessionListener = null;
    state = null;
    id = 0;
  }

  public void show(GameSessionListener callback, int id, GameState state, String tag) {
    AppLog.logInfo(TAG, "show: called by " + tag);
    // In debug mode a second registration without removal throws. Otherwise the earlier hooks are
    // replaced.
    if (dialogSet && AppLog.isDebugEnabled()){
      throw new IllegalStateException("Previous dialog fragment set up by "+caller+" did not unload the references in the application configuration");
    }
    this.caller = tag;
    dialogSet = true;
    this.sessionListener = callback;
    this.id = id;
    this.state = state;
  }

  public GameSessionListener getSessionListener() {
    return sessionListener;
  }

  public int getExceptionMessageId() {
    return id;
  }

  public GameState getGameState() {
    return state;
  }

}

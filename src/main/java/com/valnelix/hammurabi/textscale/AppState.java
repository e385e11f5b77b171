/*
 * Holds one shared AppState whose settings, counters, high scores and achievements load reads from
 * the default shared preferences and save writes back. init stores the vibrator before calling
 * load, so the vibration controller built during load receives it. load also keeps the activity
 * that getVersionLabel needs later. Navigation goes through the FragmentLayer chosen by
 * initFragmentLayer, and dialog bookkeeping goes through the single DialogHooks.
 */
package com.valnelix.hammurabi.textscale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.valnelix.hammurabi.Achievement;
import com.valnelix.hammurabi.HiScoreList;
import com.valnelix.hammurabi.R;

/**
 * This class defines a singleton model object, which
 * stores state persisted between sessions.
 */
public class AppState {

  public static final String TAG = AppState.class.getSimpleName();

  /**
   * Static fields initialize in textual order, so INSTANCE and its achievement chain exist before
   * the SDK range check below runs.
   */
  private static final AppState INSTANCE = new AppState();
  private static final DialogHooks dialogHooks = new DialogHooks();


  public int versionCode, appStarts, savedVersion;
  public String versionName;
  private String assetPrefix;
  private Achievement achievements;
  private HiScoreList hiScores = new HiScoreList(10);
  private FragmentLayer fragmentLayer;
  public long lastRateDate, lastInfoDate;
  private Activity activity;

  public VibratorController vibration;
  private Vibrator vibrator;

  private boolean soundEnabled, retroFontEnabled;

  static {
    // Runs the running device's SDK level through the range chain. A level outside 1 to 1000
    // reaches UnsupportedSdkRange, which throws and fails class initialization.
    SdkRangeChain.build();
  }

  private AppState() {
    this.achievements = Achievement.buildChain(this);
  }

  public static AppState getInstance() {
    return INSTANCE;
  }

  public void load(Activity activity) {
    try {
      // If the package is not found, the stack trace is printed, versionCode and versionName keep
      // their previous values, and loading continues.
      PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
      versionCode = pi.versionCode;
      versionName = pi.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
    // Builds a new VibratorController from the stored flag, which defaults to off. It uses
    // whatever vibrator init stored; RealVibrator skips vibrating when that is null.
    setVibrating(sp.getBoolean(activity.getString(R.string.prefVibratingButtonsKey), false));
    setSound(sp.getBoolean(activity.getString(R.string.prefSound), true));
    setSleepMode(sp.getBoolean(activity.getString(R.string.prefSleepModeDisabledKey), false));
    // The stored version defaults to 0, so hasVersionChanged is true on a fresh install for any
    // nonzero versionCode.
    savedVersion = sp.getInt(activity.getString(R.string.prefVersion), 0);
    appStarts = sp.getInt(activity.getString(R.string.prefAppStarts), 0);
    lastRateDate = sp.getLong(activity.getString(R.string.prefDateLastRate), 0L);
    lastInfoDate = sp.getLong(activity.getString(R.string.prefDateLastInfo), 0L);
    sp.getBoolean(activity.getString(R.string.prefDontShowRate), false);
    sp.getBoolean(activity.getString(R.string.prefDebugAutoPlayKey), false);
    retroFontEnabled = sp.getBoolean(activity.getString(R.string.prefRetroFontKey), false);

    this.hiScores.load(sp);
    this.achievements.loadState(sp);
    this.assetPrefix = activity.getString(R.string.a_assetPrefix);

    this.activity = activity;
  }

  public void init(Vibrator vibrator, Activity activity) {
    this.vibrator = vibrator;
    load(activity);
  }

  @SuppressLint("CommitPrefEdits")
  public void save(Context context) {
    SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
    sp.putBoolean(context.getString(R.string.prefVibratingButtonsKey), isVibrating());
    sp.putBoolean(context.getString(R.string.prefSound), isSoundOn());
    sp.putInt(context.getString(R.string.prefVersion), savedVersion);
    sp.putInt(context.getString(R.string.prefAppStarts), appStarts);
    sp.putLong(context.getString(R.string.prefDateLastRate), lastRateDate);
    sp.putLong(context.getString(R.string.prefDateLastInfo), lastInfoDate);

    hiScores.save(sp);
    achievements.saveState(sp);
    // commit writes synchronously, so the values are persisted by the time save returns.
    sp.commit();
  }

  public void appStarted() {
    // The count changes only in memory; save must run for it to survive, otherwise isFirstStart
    // stays true next session.
    appStarts++;
  }

  public void markVersionSeen() {
    savedVersion = versionCode;
  }

  public boolean isFirstStart() {
    return appStarts == 0;
  }

  public boolean isRetroFontEnabled() {
    return retroFontEnabled;
  }

  public boolean isVibrating() {
    // vibration is null until load or setVibrating has run, so one of them must come first.
    return vibration.isEnabled();
  }

  public Boolean hasVersionChanged() {
    if (savedVersion == versionCode) return false;
    else return true;
  }

  public void initFragmentLayer(boolean reflective) {
    AppLog.logInfo(TAG, "Beginning InitFragmentLayer");
    fragmentLayer = FragmentLayerFactory.create(reflective);
    AppLog.logInfo(TAG, "Finishing InitFragmentLayer");
  }

  public void setSound(boolean status) {
    soundEnabled = status;
  }

  public void setSleepMode(boolean value) {
    SleepModeManager.create(value);
  }

  public void setVibrating(boolean vibrating) {
    vibration = VibratorController.create(vibrating, vibrator, 50);
  }

  public FragmentLayer getFragmentLayer() {
    return fragmentLayer;
  }

  public HiScoreList getHiScores() {
    return hiScores;
  }

  public Achievement getAchievements() {
    return achievements;
  }

  public DialogHooks getDialogHooks() {
    return dialogHooks;
  }

  public boolean isSoundOn() {
    return soundEnabled;
  }

  public String prefixAsset(String name) {
    // With an asset prefix of p, the name icon becomes p-icon.
    return assetPrefix + "-" + name;
  }

  public void refresh(){
    // Resets only the in-memory lists and achievements; call save afterwards to persist the reset.
    getHiScores().resetAll();
    getHiScores().clearFound();
    getAchievements().reset();
  }

  public String getVersionLabel() {
    // Needs load to have stored the activity first.
    return String.format(activity.getString(R.string.maVersion), versionName);
  }
}

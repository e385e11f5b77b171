/*
 * Static helpers for the app. check throws the given GameException when its condition is false.
 * The three log methods write only while debugEnabled is true. ordinalSuffix appends a suffix,
 * taken from a string-array resource, to a number.
 */
package com.valnelix.hammurabi.textscale;

import android.app.Activity;
import android.util.Log;

import com.valnelix.hammurabi.R;
import com.valnelix.hammurabi.error.GameException;

public class AppLog {

  private static Boolean debugEnabled = Boolean.FALSE;
    
  public static void check(boolean condition, GameException e) throws GameException {
    if (!condition) throw e;
  }

  public static void logInfo(String TAG, String message) {
    if (!debugEnabled) return;
    
    Log.i(TAG, message);
  }
  
  public static void logVibration(String message) {
    if (!debugEnabled) return;

    System.out.println(message);
  }
  
  public static void logDebug(String message) {
    if (!debugEnabled) return;
    
    System.out.println(message);
  }
  
  public static boolean isDebugEnabled() {
      return debugEnabled;
  }

  public static String ordinalSuffix(Activity context, int i) {
    String[] suffixes = context.getResources().getStringArray(R.array.ordinalSuffixes);
    // Numbers ending in 11, 12 or 13 take entry 10, and any other number takes the entry at its
    // last digit. For example, 112 uses entry 10 and 23 uses entry 3. The array therefore needs at
    // least eleven entries.
    switch (i % 100) {
      case 11:
      case 12:
      case 13:
        return i + suffixes[10];
      default:
        return i + suffixes[i % 10];

    }
  }

}

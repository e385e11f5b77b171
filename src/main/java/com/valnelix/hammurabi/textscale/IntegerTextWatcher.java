package com.valnelix.hammurabi.textscale;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * This class represents a get-around for having to implement a TextWatcher
 * event handler on all of its calls for any application that is watching for
 * changes to an integer.  We use this to avoid writing lengthy boilerplate code,
 * and to explain the basic contract this type of TextWatcher has - when the
 * number changed, the event handler is what should handle the change.
 */
public abstract class IntegerTextWatcher implements TextWatcher {

  /**
   * Empty, non-numeric or out-of-int-range text all yield 0, so these cannot be told apart from a
   * typed "0".
   */
  public Integer parseInt(Editable s) {
    try {
      return Integer.parseInt(s.toString());
    } catch (NumberFormatException nfe) {
      return 0;
    }

  }

}

/*
 * Wraps one observable boolean that starts as false rather than null.
 */
package app.ui.form;

import androidx.lifecycle.MutableLiveData;

public final class BooleanHolder {

  public MutableLiveData<Boolean> state = new MutableLiveData<>(false);
}

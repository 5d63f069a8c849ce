package app.ui.form;

import v.q.a0;

public final class BooleanHolder {

  /**
   * Wraps a single state flag, starting as false.
   */
  public a0<Boolean> state = new a0<>(false);
}

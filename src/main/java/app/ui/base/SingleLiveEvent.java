package app.ui.base;

import java.util.concurrent.atomic.AtomicBoolean;

import v.q.a0;
import v.q.b0;

public final class SingleLiveEvent<T> extends a0<T> {

  /**
   * Set to true on every update through j or k; each observer passed to e is wrapped together with
   * this instance.
   */
  public final AtomicBoolean pending = new AtomicBoolean(false);

  @Override
  public void e(v.q.q owner, b0< ? super T> observer) {
    z1.v.b.h.g(owner, "owner");
    z1.v.b.h.g(observer, "observer");

    super.e(owner, new ObserverWrapper(this, observer));
  }

  @Override
  public void j(T value) {
    this.pending.set(true);
    super.j(value);
  }

  @Override
  public void k(T value) {
    this.pending.set(true);
    super.k(value);
  }
}

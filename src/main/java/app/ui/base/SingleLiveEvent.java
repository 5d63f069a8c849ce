package app.ui.base;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

  /**
   * Set to true on every update through setValue or postValue; each observer passed to observe is wrapped together with
   * this instance.
   */
  public final AtomicBoolean pending = new AtomicBoolean(false);

  @Override
  public void observe(LifecycleOwner owner, Observer< ? super T> observer) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "owner");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");

    super.observe(owner, new ObserverWrapper(this, observer));
  }

  @Override
  public void setValue(T value) {
    this.pending.set(true);
    super.setValue(value);
  }

  @Override
  public void postValue(T value) {
    this.pending.set(true);
    super.postValue(value);
  }
}

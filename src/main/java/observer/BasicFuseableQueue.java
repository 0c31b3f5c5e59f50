/*
 * Delivers one value plus completion to a downstream, keeping its state in the inherited int: 8
 * fused and waiting, 16 value ready, 32 consumed or cleared, 2 emitted directly, 4 disposed.
 */
package observer;

import rx.Observer;

public class BasicFuseableQueue<T> extends AtomicWipQueue<T> {

  protected final Observer<? super T> downstream;

  protected T value;

  public BasicFuseableQueue(Observer<? super T> downstream) {
    this.downstream = downstream;
  }

  @Override
  public final int capacityFor(int requestedFusionMode) {
    if ((requestedFusionMode & 2) != 0) {
      lazySet(8);
      return 2;
    }
    return 0;
  }

  public final void emit(T value) {
    int state = get();
    // emits only while none of the state bits 2, 4, 16 and 32 is set
    if ((state & 0x36) == 0) {
      Observer<? super T> d = downstream;

      // In fused mode the value is parked and onNext(null) tells the downstream to poll. For
      // example, after capacityFor(2) the state is 8, and 8 & 0x36 is 0, so emit(x) stores x,
      // moves to 16, and the next poll returns x and sets 32.
      if (state == 8) {
        this.value = value;
        lazySet(16);
        d.onNext(null);
      } else {
        lazySet(2);
        d.onNext(value);
      }
      if (get() != 4) {
        d.onComplete();
      }
    }
  }

  @Override
  public final void clear() {
    lazySet(32);
    value = null;
  }

  public final boolean isCancelled() {
    return get() == 4;
  }

  @Override
  public void dispose() {
    set(4);
    value = null;
  }

  @Override
  public final boolean isEmpty() {
    return get() != 16;
  }

  @Override
  public final T poll() throws Exception {
    if (get() == 16) {
      T v = value;
      this.value = null;
      lazySet(32);
      return v;
    }
    return null;
  }
}

package observer;

import disposables.Disposable;
import drain.QueueDrain;
import drain.QueueDrainHelper;
import rx.Observer;
import util.queue.PollableQueue;

/**
 * Serializes emissions: wip counts pending work, and only the caller that raises it from 0 emits
 * or drains.
 */
public abstract class QueueDrainObserver<T, U, V> extends IntermediateBase implements Observer<T>, QueueDrain<U, V> {

  protected final Observer<? super V> downstream;
  protected final PollableQueue<U> queue;

  protected volatile boolean done;

  protected volatile boolean cancelled;

  protected Throwable error;

  public QueueDrainObserver(Observer<? super V> actual, PollableQueue<U> queue) {
    this.downstream = actual;
    this.queue = queue;
  }

  @Override
  public final int addWip(int count) {
    return wip.addAndGet(count);
  }

  @Override
  public final boolean isCancelled() {
    return cancelled;
  }

  @Override
  public final boolean isDone() {
    return done;
  }

  @Override
  public final Throwable error() {
    return error;
  }

  public final boolean enter() {
    // True only for the caller that moved wip from 0 to 1.
    return wip.getAndIncrement() == 0;
  }

  /**
   * Hands u to the downstream directly when no other emission is in progress, otherwise queues it,
   * then drains the queue if there is work left.
   *
   * @param u the value to emit
   * @param delayError passed on to the drain loop
   * @param disposable passed on to the drain loop
   */
  protected final void emitLoop(U u, boolean delayError, Disposable disposable) {
    final Observer<? super V> observer = downstream;
    final PollableQueue<U> q = queue;

    // Fast path: when idle, emit without queueing. Reading wip first avoids a failing
    // compareAndSet while busy.
    if (wip.get() == 0 && wip.compareAndSet(0, 1)) {

      accept(observer, u);

      // A nonzero count means values were queued during accept, so drain them.
      if (addWip(-1) == 0) {
        return;
      }
    } else {
      // Queue before enter, so a thread that is already draining picks the value up.
      q.offer(u);
      if (!enter()) {
        return;
      }
    }
    QueueDrainHelper.drainLoop(q, observer, delayError, disposable, this);
  }

  @Override
  public abstract void accept(Observer<? super V> observer, U value);
}

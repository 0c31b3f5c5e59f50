/*
 * Base for an observer that sits between an upstream and a downstream and that the downstream can
 * also read as a queue of R. onSubscribe stores the upstream, keeps it as a queue when it is one,
 * and hands itself downstream only if beforeDownstream returns true; onStart runs after that.
 * clear and isEmpty delegate to that upstream queue, done stops repeated terminal signals, and
 * sourceMode records the mode requestFusion agreed with upstream.
 */
package observer;

import disposables.Disposable;
import exceptions.Exceptions;
import helpers.DisposableHelper;
import plugins.RxJavaPlugins;
import rx.Observer;
import util.queue.FuseableQueue;
import util.queue.ReadableQueue;

public abstract class BaseFuseableObserver<T, R> implements Observer<T>, ReadableQueue<R> {

  protected final Observer<? super R> downstream;

  protected Disposable upstream;

  protected ReadableQueue<T> queueDisposable;

  protected boolean done;

  protected int sourceMode;

  public BaseFuseableObserver(Observer<? super R> downstream) {
    this.downstream = downstream;
  }

  @Override
  public final void onSubscribe(Disposable upstream) {
    if (DisposableHelper.validate(this.upstream, upstream)) {
      this.upstream = upstream;
      // A queue-capable upstream is kept for clear, isEmpty and requestFusion. For any other
      // upstream, queueDisposable stays null and those first two must not be called.
      if (upstream instanceof ReadableQueue) {
        queueDisposable = (ReadableQueue<T>) upstream;
      }

      if (beforeDownstream()) {

        downstream.onSubscribe(this);

        onStart();
      }
    }
  }

  protected void onStart() {

  }

  @Override
  public void clear() {
    queueDisposable.clear();
  }

  @Override
  public void onComplete() {
    if (done) {
      return;
    }
    done = true;
    downstream.onComplete();
  }

  @Override
  public void onError(Throwable t) {
    // A terminal signal arriving after done is not sent downstream but passed to
    // RxJavaPlugins.onError.
    if (done) {
      RxJavaPlugins.onError(t);
      return;
    }
    done = true;
    downstream.onError(t);
  }

  protected boolean beforeDownstream() {
    return true;
  }

  @Override
  public void dispose() {
    upstream.dispose();
  }

  protected final void fail(Throwable t) {
    Exceptions.throwIfFatal(t);
    upstream.dispose();
    onError(t);
  }

  /**
   * Returns the fusion mode the upstream queue grants, or 0 for none. Any mode with bit 4 set is
   * refused here, so 6 gives 0, while mode 2 against a BasicFuseableQueue gives 2, which is also
   * stored in sourceMode.
   */
  protected final int requestFusion(int mode) {
    FuseableQueue<T> qd = queueDisposable;
    if (qd != null) {
      if ((mode & 4) == 0) {
        int m = qd.capacityFor(mode);
        if (m != 0) {
          sourceMode = m;
        }
        return m;
      }
    }
    return 0;
  }

  @Override
  public boolean isEmpty() {
    return queueDisposable.isEmpty();
  }

  @Override
  public final boolean offer(R value) {
    throw new UnsupportedOperationException("Should not be called!");
  }
}

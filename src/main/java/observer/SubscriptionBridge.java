package observer;

import disposables.Disposable;
import helpers.DisposableHelper;
import rx.CompletableObserver;
import util.reactive.Subscriber;
import util.reactive.Subscription;

/**
 * Forwards completable signals to a {@link Subscriber} and lets it cancel the upstream
 * {@link Disposable} through the {@link Subscription} interface.
 *
 */
public final class SubscriptionBridge<T> implements CompletableObserver, Subscription {
  final Subscriber<? super T> as;
  
  Disposable toDispose;
  
  public SubscriptionBridge(Subscriber<? super T> as) {
    this.as = as;
  }
  
  @Override
  public void onSubscribe(Disposable d) {
    // Only a Disposable accepted by validate is kept and then announced to the subscriber.
    if (DisposableHelper.validate(this.toDispose, d)) {
      this.toDispose = d;
      as.onSubscribe(this);
    }
  }

  @Override
  public void cancel() {
    // Valid only after onSubscribe; before that, toDispose is null.
    toDispose.dispose();
  }

  /**
   * Demand is ignored because a completable emits no items, only a terminal signal.
   */
  @Override
  public void request(long n) {
    // deliberately no-op
  }

  @Override
  public void onComplete() {
    as.onComplete();
  }

  @Override
  public void onError(Throwable e) {
    as.onError(e);
  }
  
}

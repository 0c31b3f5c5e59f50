package observer;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Disposable;
import exceptions.Exceptions;
import functions.Action;
import functions.Consumer;
import helpers.DisposableHelper;
import plugins.RxJavaPlugins;
import rx.CompletableObserver;

/**
 * A {@link CompletableObserver} that hands its signals to the given callbacks.
 *
 * <p>Implements the interface <b>{@link Disposable}</b> so that you can stop the subscription at any time.
 *
 */
public final class CallbackCompletableObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Consumer<Throwable> {

  final Consumer<? super Throwable> errorConsumer;
  final Action completeAction;

  public CallbackCompletableObserver(Consumer<? super Throwable> errorConsumer, Action completeAction) {
    this.errorConsumer = errorConsumer;
    this.completeAction = completeAction;
  }

  @Override
  public void onSubscribe(Disposable d) {
    DisposableHelper.setOnce(this, d);
  }

  @Override
  public void onError(Throwable e) {
    // A throwing error callback never escapes: fatal errors are rethrown, and others go to
    // RxJavaPlugins.
    try {
      errorConsumer.accept(e);
    } catch (Throwable ex) {
      Exceptions.throwIfFatal(ex);
      RxJavaPlugins.onError(ex);
    }

    // Marked disposed only after the callback returns, unlike CallbackSingleObserver, so a dispose
    // during the callback still reaches the upstream.
    lazySet(DisposableHelper.DISPOSED);
  }

  /**
   * <p>Used as an error consumer: passes the error to the global error handler wrapped in an
   * {@link OnErrorNotImplementedException}.
   *
   * @param e The exception encountered.
   */
  @Override
  public void accept(Throwable e) {
    RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  public void onComplete() {
    // Same handling as onError: a throwing action is reported, then the observer is marked
    // disposed.
    try {
      completeAction.run();
    } catch (Throwable ex) {
      Exceptions.throwIfFatal(ex);
      RxJavaPlugins.onError(ex);
    }

    lazySet(DisposableHelper.DISPOSED);
  }
}

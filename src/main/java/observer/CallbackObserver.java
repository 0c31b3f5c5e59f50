package observer;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Disposable;
import exceptions.Exceptions;
import functions.Action;
import functions.Consumer;
import helpers.DisposableHelper;
import plugins.RxJavaPlugins;
import rx.Observer;

public final class CallbackObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

  final Consumer<? super T> onNextConsumer;

  final Consumer<? super Throwable> onErrorConsumer;

  final Action onCompleteAction;

  final Consumer<? super Disposable> onSubscribeConsumer;

  /**
   * <p>Creates an observer that hands each signal to the given callbacks.
   *
   * @param onNextConsumer Consumer<T> object responding to onNext calls;
   * @param onErrorConsumer Consumer<Throwable> object responding to onError calls;
   * @param onCompleteAction Action object responding to onComplete calls;
   * @param onSubscribeConsumer Consumer object responding to the onSubscribe call;
   */
  public CallbackObserver(
      Consumer<? super T> onNextConsumer,
      Consumer<? super Throwable> onErrorConsumer,
      Action onCompleteAction,
      Consumer<? super Disposable> onSubscribeConsumer) {
    this.onNextConsumer = onNextConsumer;
    this.onErrorConsumer = onErrorConsumer;
    this.onCompleteAction = onCompleteAction;
    this.onSubscribeConsumer = onSubscribeConsumer;
  }

  @Override
  public void onSubscribe(Disposable s) {
    // The onSubscribe callback runs only for the first Disposable. If it throws, the upstream is
    // disposed and the error goes through onError.
    if (DisposableHelper.setOnce(this, s)) {
      try {
        onSubscribeConsumer.accept(this);
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        s.dispose();
        onError(ex);
      }
    }
  }

  /**
   * Returns whether it has been terminated or disposed.
   *
   * @return true if this observer has been disposed or has terminated.
   */
  public boolean isDisposed() {
    // Also true after termination, since onError and onComplete store DISPOSED.
    return get() == DisposableHelper.DISPOSED;
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  public void onNext(T t) {
    // Values after termination or dispose are dropped.
    if (!isDisposed()) {
      try {
        onNextConsumer.accept(t);
      } catch (Throwable e) {
        // A throwing onNext callback ends the sequence: the upstream is disposed, then onError
        // runs.
        Exceptions.throwIfFatal(e);
        get().dispose();
        onError(e);
      }
    }
  }

  @Override
  public void onError(Throwable e) {
    if (!isDisposed()) {
      // Set before the callback, so signals re-entering from it are ignored.
      lazySet(DisposableHelper.DISPOSED);
      try {
        onErrorConsumer.accept(e);
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        // A callback failure is reported together with the original error.
        RxJavaPlugins.onError(new CompositeException(e, ex));
      }

    } else {
      // Errors after termination or dispose still reach RxJavaPlugins, while a late onComplete is
      // ignored.
      RxJavaPlugins.onError(e);
    }
  }

  @Override
  public void onComplete() {
    if (!isDisposed()) {
      lazySet(DisposableHelper.DISPOSED);
      try {
        onCompleteAction.run();
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        RxJavaPlugins.onError(e);
      }
    }
  }
}

/*
 * Subscribes to a single-value source and hands its one outcome to either a success consumer or an
 * error consumer. The inherited reference holds the upstream Disposable, which onSubscribe sets
 * once and dispose clears.
 */
package observer;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Disposable;
import exceptions.Exceptions;
import functions.Consumer;
import helpers.DisposableHelper;
import plugins.RxJavaPlugins;
import rx.SingleObserver;

public final class CallbackSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {

  final Consumer<? super T> successConsumer;
  final Consumer<? super Throwable> errorConsumer;

  public CallbackSingleObserver(Consumer<? super T> successConsumer, Consumer<? super Throwable> errorConsumer) {
    this.successConsumer = successConsumer;
    this.errorConsumer = errorConsumer;
  }

  @Override
  public void onSubscribe(Disposable b) {
    DisposableHelper.setOnce(this, b);
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  public void onError(Throwable e) {
    // Marks itself disposed before running the consumer. The state is not checked first, so every
    // call runs errorConsumer.
    lazySet(DisposableHelper.DISPOSED);
    try {
      errorConsumer.accept(e);
    } catch (Throwable ex) {
      Exceptions.throwIfFatal(ex);
      // A failing error consumer is reported together with the original error in one
      // CompositeException.
      RxJavaPlugins.onError(new CompositeException(e, ex));
    }
  }

  @Override
  public void onSuccess(T value) {
    lazySet(DisposableHelper.DISPOSED);
    try {
      successConsumer.accept(value);
    } catch (Throwable ex) {
      Exceptions.throwIfFatal(ex);
      RxJavaPlugins.onError(ex);
    }
  }


}

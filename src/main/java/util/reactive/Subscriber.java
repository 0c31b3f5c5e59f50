/*
 * Receives its subscription, items, an error or completion through four callbacks.
 */
package util.reactive;

public interface Subscriber<T>
{

    void onSubscribe(Subscription s);

    void onNext(T item);

    void onError(Throwable throwable);

    void onComplete();

}

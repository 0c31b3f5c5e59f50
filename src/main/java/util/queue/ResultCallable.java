package util.queue;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} whose call() throws no checked exception.
 * @param <V> The return type of this {@link Callable}.
 */
public interface ResultCallable<V>  extends Callable<V>
{

    /**
     * Narrowing the declaration removes the checked exception, so callers need no catch.
     */
    @Override
    V call( );

}

/*
 * Declares offer, poll, clear and isEmpty; only poll may throw checked exceptions.
 */
package util.queue;

public interface SimpleQueue<T>
{

    boolean offer(T value);

    T poll( ) throws Exception;

    void clear( );

    boolean isEmpty( );

}

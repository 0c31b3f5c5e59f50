/*
 * Declares a single accessor that returns a Stream of R values.
 */
package util.queue;

import stream.Stream;

public interface QueueSource<R>
{

    Stream<R> getQueue( );

}

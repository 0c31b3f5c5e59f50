/*
 * Joins BoundedQueue and Releasable into one type and adds no members.
 */
package util.queue;

import resource.Releasable;

public interface ReadableQueue<T>
    extends BoundedQueue<T>, Releasable
{
}

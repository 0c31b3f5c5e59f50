/*
 * Extends SimpleQueue with a capacity lookup that takes an int request type.
 */
package util.queue;

public interface BoundedQueue<T> extends SimpleQueue<T>
{

    int capacityFor(int requestType);

}

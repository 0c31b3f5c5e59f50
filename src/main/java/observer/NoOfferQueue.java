/*
 * Abstract read-only queue base whose offer always throws UnsupportedOperationException;
 * subclasses supply the rest.
 */
package observer;

import util.queue.ReadableQueue;

public abstract class NoOfferQueue<T> implements ReadableQueue<T> {

  @Override
  public final boolean offer(T value) {
    throw new UnsupportedOperationException("Should not be called");
  }
}

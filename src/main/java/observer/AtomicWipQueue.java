/*
 * Abstract read-only queue base that inherits AtomicInteger so subclasses keep their state in it;
 * offer always throws UnsupportedOperationException.
 */
package observer;

import java.util.concurrent.atomic.AtomicInteger;

import util.queue.ReadableQueue;

public abstract class AtomicWipQueue<T> extends AtomicInteger implements ReadableQueue<T> {

  @Override
  public final boolean offer(T value) {
    throw new UnsupportedOperationException("Should not be called");
  }
}

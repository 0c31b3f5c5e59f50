package observer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>Holds the work-in-progress counter.
 *
 */
class CounterBase extends AbstractBase {

  /**
   * One counter per instance, used by QueueDrainObserver to serialize emissions.
   */
  final AtomicInteger wip = new AtomicInteger();

}

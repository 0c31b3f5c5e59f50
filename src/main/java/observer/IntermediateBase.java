/*
 * Empty package-private subclass of CounterBase that QueueDrainObserver extends to inherit the wip
 * counter.
 */
package observer;

class IntermediateBase extends CounterBase {

}

/*
 * Two modes for ExecutorFactory.newExecutor; the default factory builds the same pool for both.
 */
package app.executor;

public enum ExecutorMode {

    LOW_POWER,

    HIGH_SPEED

}

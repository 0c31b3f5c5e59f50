/*
 * Declares an empty package-private class that CounterBase extends as its root.
 */
package observer;

class AbstractBase {
}

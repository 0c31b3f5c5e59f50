/*
 * Lets a subscriber request n more items or cancel.
 */
package util.reactive;

public interface Subscription
{
    void request(long n);

    void cancel();

}

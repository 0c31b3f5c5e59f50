/*
 * Declares the one method through which a Subscriber of T registers.
 */
package util.reactive;

public interface Publisher<T>
{

    void subscribe(Subscriber<? super T> s);

}

package util.queue;

/**
 * Lets callers poll without handling the checked exception that SimpleQueue allows.
 */
public interface PollableQueue<T> extends SimpleQueue<T>
{
    /**
     * Same as {@link SimpleQueue#poll()} but throws no checked exception.
     */
    @Override
    T poll( );

}

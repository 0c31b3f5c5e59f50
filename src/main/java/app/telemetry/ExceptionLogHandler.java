/*
 * Coroutine exception handler that logs each uncaught exception's message through Logger2 and
 * takes no other action; the key passed in sets its context slot.
 */
package app.telemetry;

import app.log.Logger2;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionLogHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public ExceptionLogHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // String.valueOf turns a null message into the text null.
        Logger2.log(2, 22900L,
                String.valueOf(exception.getMessage()));
    }
}

package app.telemetry;

import app.log.Logger2;
import wj0.a_2;
import wj0.i_2;
import app.coroutines.m0_2;

public final class ExceptionLogHandler extends a_2 implements m0_2 {

    public ExceptionLogHandler(m0_2.b_2 key) {
        super(key);
    }

    @Override
    public final void handleException(i_2 context, Throwable exception) {
        // Only the message is logged; a null message becomes the string "null", and the stack
        // trace is not logged.
        Logger2.log(2, 22900L,
                String.valueOf(exception.getMessage()));
    }
}

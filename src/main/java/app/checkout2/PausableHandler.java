/*
 * Handler that holds back messages while paused and replays them on resume; subclasses handle the
 * messages that are delivered in processMessage.
 */
package app.checkout2;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public abstract class PausableHandler extends Handler {
    private final List<Message> pendingMessages = new ArrayList<>();
    private boolean paused;

    protected abstract void processMessage(Message msg);

    public final void pause() {
        this.paused = true;
    }

    public final void resume() {
        this.paused = false;
        // Replays in arrival order by sending each copy back through the queue, so a copy is
        // processed only if the handler isn't paused again before it is delivered.
        while (!pendingMessages.isEmpty()) {
            Message pendingMessage = pendingMessages.get(0);
            pendingMessages.remove(0);
            sendMessage(pendingMessage);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        if (paused) {
            // Copied because the Looper recycles the original Message once handleMessage returns.
            Message newMessage = new Message();
            newMessage.copyFrom(msg);
            pendingMessages.add(newMessage);
        } else {
            processMessage(msg);
        }
    }
}

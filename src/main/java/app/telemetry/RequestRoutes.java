/*
 * A fixed list of four InternalPath entries, two GET and two POST, sharing the same leading
 * segments and differing only in the last. Arrays.asList gives a fixed-size list, so add or remove
 * throws UnsupportedOperationException, while set still replaces elements.
 */
package app.telemetry;

import java.util.List;

import java.util.Arrays;
import net.rentarex.HttpMethod;

public abstract class RequestRoutes {

    public static final List<InternalPath> routes = Arrays.asList(new InternalPath[]{
            new InternalPath(HttpMethod.GET, "/149e9513-01fa-4fb0-aad4-566afd725d1b/2d206a39-8ed7-437e-a3be-862e0f06eea3/fp"),
            new InternalPath(HttpMethod.GET, "/149e9513-01fa-4fb0-aad4-566afd725d1b/2d206a39-8ed7-437e-a3be-862e0f06eea3/mfc"),
            new InternalPath(HttpMethod.POST, "/149e9513-01fa-4fb0-aad4-566afd725d1b/2d206a39-8ed7-437e-a3be-862e0f06eea3/pm"),
            new InternalPath(HttpMethod.POST, "/149e9513-01fa-4fb0-aad4-566afd725d1b/2d206a39-8ed7-437e-a3be-862e0f06eea3/lg")});

}

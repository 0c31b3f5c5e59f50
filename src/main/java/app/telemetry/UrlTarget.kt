package app.telemetry

import app.log.Logger2
import java.net.URL

internal abstract class UrlTarget(val url: URL) {
    init {
        Logger2.log(8, 22600L, url.host)
    }

    abstract fun onUrlEvent(text: String)
}

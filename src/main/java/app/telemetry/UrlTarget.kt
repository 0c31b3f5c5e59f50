package app.telemetry

import app.log.TraceLog
import java.net.URL

internal abstract class UrlTarget(val url: URL) {
    init {
        TraceLog.log(8, 22600L, url.host)
    }

    abstract fun onUrlEvent(text: String)
}

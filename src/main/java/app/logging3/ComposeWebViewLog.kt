/*
 * A logger object tagged "ComposeWebView" that starts at Info. Debug messages come from a lambda,
 * which runs only when the priority check passes.
 */
package app.logging3

/**
 * Logger tagged "ComposeWebView".
 */
object ComposeWebViewLog : cv.j_2(
  cv.g_2.a(listOf(cv.o_2.a(cv.d_2.a))),
  "ComposeWebView"
) {
  init {
    setLevel(LogLevel.Info)
  }

  fun setLevel(severity: LogLevel) {
    b().b(severity.toPriority())
  }

  fun debug(msg: () -> String) {
    val tag = d()
    val priority = cv.p_2.Debug
    if (a().a() <= priority) {
      c(priority, tag, null, msg())
    }
  }
}

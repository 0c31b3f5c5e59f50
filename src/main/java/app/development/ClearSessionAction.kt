package app.development

/**
 * Zero-argument callback; each call delegates to DevelopmentTools.clearSession.
 */
internal class ClearSessionAction(private val tools: DevelopmentTools) : () -> Unit {
  override fun invoke() {
    tools.clearSession()
  }
}

package app.development

/**
 * Zero-argument callback; each call delegates to DevelopmentTools.clearCookies.
 */
internal class ClearSessionAction(private val tools: DevelopmentTools) : () -> Unit {
  override fun invoke() {
    tools.clearCookies()
  }
}

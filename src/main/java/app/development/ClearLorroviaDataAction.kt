package app.development

/**
 * Zero-argument callback; each call delegates to DevelopmentTools.resetLorrovia.
 */
internal class ClearLorroviaDataAction(private val tools: DevelopmentTools) : () -> Unit {
  override fun invoke() {
    tools.resetLorrovia()
  }
}

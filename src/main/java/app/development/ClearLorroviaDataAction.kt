package app.development

/**
 * Zero-argument callback; each call delegates to DevelopmentTools.clearLorroviaData.
 */
internal class ClearLorroviaDataAction(private val tools: DevelopmentTools) : () -> Unit {
  override fun invoke() {
    tools.clearLorroviaData()
  }
}

/*
 * Builds a fixed set of composable lambdas for scaffold slots, each created once when the object
 * initializes and exposed through a getter-only property that returns that same instance. Each
 * private lambda only calls its private render function. Three render functions draw a horizontal
 * divider, three draw ChoiceScaffoldDefaults.BackNavigationIcon, and the other nine emit nothing.
 * Three lambdas take a RowScope receiver and forward it as an argument, but all three of those
 * render functions are empty.
 */
package choice.scaffold

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import chi.mobile.design.choiceHorizontalDivider

/** Composable lambdas shared by the top bar, content and bottom bar slots of the basic scaffold. */
public object ChoiceBasicScaffoldComposables {

  /**
   * Because the lambda is stored in a val, slot43Content returns the identical instance on every
   * read, so a caller passing it as a slot parameter gets the same reference on each
   * recomposition.
   */
  private val slot43: @Composable () -> Unit = { renderSlot43() }
  public val slot43Content: @Composable () -> Unit
    get() = slot43

  private val slot72: @Composable () -> Unit = { renderSlot72() }
  public val slot72Content: @Composable () -> Unit
    get() = slot72

  private val slot77: @Composable () -> Unit = { renderSlot77() }
  public val slot77Content: @Composable () -> Unit
    get() = slot77

  private val slot78: @Composable () -> Unit = { renderSlot78() }
  public val slot78Content: @Composable () -> Unit
    get() = slot78

  private val slot103: @Composable () -> Unit = { renderSlot103() }
  public val slot103Content: @Composable () -> Unit
    get() = slot103

  private val slot45: @Composable () -> Unit = { renderSlot45() }
  public val slot45Content: @Composable () -> Unit
    get() = slot45

  private val slot48: @Composable () -> Unit = { renderSlot48() }
  public val slot48Content: @Composable () -> Unit
    get() = slot48

  private val slot49: @Composable () -> Unit = { renderSlot49() }
  public val slot49Content: @Composable () -> Unit
    get() = slot49

  private val slot74: @Composable () -> Unit = { renderSlot74() }
  public val slot74Content: @Composable () -> Unit
    get() = slot74

  /**
   * The receiver is passed to renderSlot76 as rowScope, which never uses it, so slot76Content
   * draws nothing; slot47Content and slot107Content behave the same way.
   */
  private val slot76: @Composable RowScope.() -> Unit = { renderSlot76(this) }
  public val slot76Content: @Composable RowScope.() -> Unit
    get() = slot76

  private val slot105: @Composable () -> Unit = { renderSlot105() }
  public val slot105Content: @Composable () -> Unit
    get() = slot105

  private val slot108: @Composable () -> Unit = { renderSlot108() }
  public val slot108Content: @Composable () -> Unit
    get() = slot108

  private val slot109: @Composable () -> Unit = { renderSlot109() }
  public val slot109Content: @Composable () -> Unit
    get() = slot109

  private val slot47: @Composable RowScope.() -> Unit = { renderSlot47(this) }
  public val slot47Content: @Composable RowScope.() -> Unit
    get() = slot47

  private val slot107: @Composable RowScope.() -> Unit = { renderSlot107(this) }
  public val slot107Content: @Composable RowScope.() -> Unit
    get() = slot107

  @Composable
  private fun renderSlot105() {
    // The same back navigation icon call appears in renderSlot45 and renderSlot74, so those three
    // slots render identically.
    ChoiceScaffoldDefaults.BackNavigationIcon()
  }

  @Composable
  private fun renderSlot103() {
    // renderSlot43 and renderSlot72 also contain only this divider.
    choiceHorizontalDivider()
  }

  @Composable
  private fun renderSlot43() {
    choiceHorizontalDivider()
  }

  /**
   * Emits no UI nodes, so a slot filled with slot77Content draws nothing.
   */
  @Composable
  private fun renderSlot77() {
  }

  @Composable
  private fun renderSlot48() {
  }

  @Composable
  private fun renderSlot72() {
    choiceHorizontalDivider()
  }

  @Composable
  private fun renderSlot108() {
  }

  @Composable
  private fun renderSlot45() {
    ChoiceScaffoldDefaults.BackNavigationIcon()
  }

  @Composable
  private fun renderSlot49() {
  }

  @Composable
  private fun renderSlot76(rowScope: RowScope) {
  }

  @Composable
  private fun renderSlot109() {
  }

  @Composable
  private fun renderSlot74() {
    ChoiceScaffoldDefaults.BackNavigationIcon()
  }

  @Composable
  private fun renderSlot78() {
  }

  /**
   * The rowScope parameter only matches the receiver lambda's signature and is never read.
   */
  @Composable
  private fun renderSlot47(rowScope: RowScope) {
  }

  @Composable
  private fun renderSlot107(rowScope: RowScope) {
  }
}

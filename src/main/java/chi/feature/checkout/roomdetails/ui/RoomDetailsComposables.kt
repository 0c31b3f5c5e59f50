package chi.feature.checkout.roomdetails.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.hotel.DrawableIds
import app.resid.DrawableResIds
import app.resid.StringResources
import coil3.compose.SubcomposeAsyncImageScope
import coil3.compose.AsyncImagePainter

/**
 * Composable lambdas used by the room details section.
 */
object RoomDetailsComposables {


  /**
   * Title of the expanding section.
   */
  val expandingSection: @Composable RowScope.() -> Unit = { expandingSectionContent() }

  @Composable
  private fun RowScope.expandingSectionContent() {
    Text(stringResource(StringResources.roomDetailsTitle))
  }

  /**
   * Label of the secondary booking button.
   */
  val choiceButton: @Composable RowScope.() -> Unit = { choiceButtonContent() }

  @Composable
  private fun RowScope.choiceButtonContent() {
    // stringResource reads the string during composition, so the label follows locale and
    // configuration changes.
    Text(stringResource(StringResources.secondaryBookingButtonLabel))
  }

  /**
   * Icon with a content description.
   */
  val iconLabel: @Composable () -> Unit = { iconLabelContent() }

  @Composable
  private fun iconLabelContent() {
    // Giving a content description lets accessibility services announce this icon; iconOnly passes
    // null, so its icon is treated as decorative and skipped.
    Icon(painterResource(DrawableResIds.roomDetailsIcon), stringResource(StringResources.roomDetailsIconDescription), tint = MaterialTheme.colors.surface)
  }

  /**
   * Icon without a content description.
   */
  val iconOnly: @Composable () -> Unit = {
    Icon(painterResource(DrawableResIds.roomDetailsSecondaryIcon), contentDescription = null, tint = MaterialTheme.colors.surface)
  }

  /**
   * Loaded image shown by SubcomposeAsyncImage.
   */
  val successImage: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit = { successImageContent(it) }

  /**
   * Draws the painter of the successfully loaded image.
   */
  @Composable
  private fun SubcomposeAsyncImageScope.successImageContent(state: AsyncImagePainter.State.Success) {
    Image(
      painter = state.painter,
      contentDescription = null
    )
  }

  /**
   * Placeholder image shown by SubcomposeAsyncImage.
   */
  val errorImage: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = { errorImageContent(it) }

  /**
   * Draws the local placeholder drawable when the load fails.
   */
  @Composable
  private fun SubcomposeAsyncImageScope.errorImageContent(state: AsyncImagePainter.State.Error) {
    Image(
      painter = painterResource(DrawableResIds.room_placeholder),
      contentDescription = null
    )
  }

  /**
   * Plain text label.
   */
  val buttonLabel: @Composable () -> Unit = {
    Text(stringResource(StringResources.roomDetailsText))
  }
}

/*
 * Adapts a set of box styling values to the BoxStyle interface, with one getter per value. Offset,
 * size bounds, width, height, padding, margin, blur, background color state and rotation are
 * Compose State and are read through .value on every call. Each read therefore returns the current
 * value, and a read inside composition ties the caller to later changes. Shadow, border and theme
 * background values are fixed at construction and returned as given, including null. Callers only
 * read, since nothing here writes to any State.
 */
package app.creative

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import units.AppDimens
import units.AppOffset
import collections.StyleList

/**
 * Every argument must be supplied except backgroundColor and backgroundImage, which default to
 * null. The nullable plain fields stay null when a style leaves them out.
 */
class BoxStyleImpl(
    private val offset: State<AppOffset>,
    private val minHeight: State<AppDimens>,
    private val minWidth: State<AppDimens>,
    private val maxHeight: State<AppDimens>,
    private val maxWidth: State<AppDimens>,
    private val width: State<Size>,
    private val height: State<Size2>,
    private val shadowColor: ThemeColorUiModel?,
    private val shadowBlurRadius: AppDimens?,
    private val shadowSpreadRadius: Float?,
    private val shadowOffset: AppOffset?,
    private val borderColor: ThemeColorUiModel?,
    private val borderRadius: AppDimens?,
    private val borderWidth: StyleList<Float>?,
    private val borderStyle: BorderStyle?,
    private val borderUseTopCornerRadius: Boolean?,
    private val backgroundColor: ThemeColorUiModel? = null,
    private var backgroundImage: BackgroundImage? = null,
    private val blurRadius: State<Float>,
    private val backgroundColorState: State<Color>,
    private val padding: State<PaddingValues>,
    private val margin: State<PaddingValues>,
    private val rotateZ: State<Float>,
) : BoxStyle {

    override fun getOffset(): AppOffset {
        return offset.value
    }

    override fun getShadowOffset(): AppOffset? {
        return shadowOffset
    }

    override fun getBorderUseTopCornerRadius(): Boolean? {
        return borderUseTopCornerRadius
    }

    override fun getMaxHeight(): AppDimens {
        return maxHeight.value
    }

    /**
     * The interface declares this nullable, but it is backed by a non-null State<Float>, so it
     * never returns null.
     */
    override fun getRotateZ(): Float? {
        return rotateZ.value
    }

    override fun getBorderStyle(): BorderStyle? {
        return borderStyle
    }

    override fun getBorderRadius(): AppDimens? {
        return borderRadius
    }

    override fun getMaxWidth(): AppDimens {
        return maxWidth.value
    }

    override fun getMinHeight(): AppDimens {
        return minHeight.value
    }

    override fun getBackgroundImage(): BackgroundImage? {
        return backgroundImage
    }

    /**
     * Returns the resolved Compose Color held in state. getBackgroundColor instead returns the
     * theme model passed at construction, and the two are stored independently.
     */
    override fun getBackgroundColorState(): Color? {
        return backgroundColorState.value
    }

    override fun getBorderColor(): ThemeColorUiModel? {
        return borderColor
    }

    override fun getMargin(): PaddingValues {
        return margin.value
    }

    override fun getMinWidth(): AppDimens {
        return minWidth.value
    }

    override fun getBorderWidth(): StyleList<Float>? {
        return borderWidth
    }

    override fun getShadowColor(): ThemeColorUiModel? {
        return shadowColor
    }

    override fun getShadowBlurRadius(): AppDimens? {
        return shadowBlurRadius
    }

    override fun getBlurRadius(): Float? {
        return blurRadius.value
    }

    override fun getShadowSpreadRadius(): Float? {
        return shadowSpreadRadius
    }

    override fun getPadding(): PaddingValues {
        return padding.value
    }

    override fun getBackgroundColor(): ThemeColorUiModel? {
        return backgroundColor
    }

    /**
     * Width and height use different types, Size and Size2, so callers must handle each one
     * separately.
     */
    override fun getWidth(): Size {
        return width.value
    }

    override fun getHeight(): Size2 {
        return height.value
    }
}

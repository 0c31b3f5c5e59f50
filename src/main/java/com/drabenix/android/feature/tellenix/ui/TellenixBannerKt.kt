/*
 * Builds constraint lambdas for a ConstraintLayout. Each one ties an element's edges to the
 * anchors or sibling references passed in, and some also set its width or height. A factory only
 * captures its arguments: nothing is linked until the returned lambda runs against a
 * ConstrainScope, so any referenced sibling must belong to the same layout. The file also paints a
 * background over a draw area and wraps a Measurer call as a placement block.
 */
package com.drabenix.android.feature.tellenix.ui

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Measurer
import theme.BackgroundGradient

/**
 * Covers the whole drawing area, since no offset or size is passed.
 */
internal fun DrawScope.drawBackground() {
    drawRect(color = BackgroundGradient)
}

internal fun ConstrainEdge(
    start: VerticalAnchor,
    end: VerticalAnchor,
    top: HorizontalAnchor,
    below: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    // The top is linked to the given anchor and the bottom to the top of below. With the default
    // bias, the element is centred between start and end.
    return {
        it.linkTo(start, end)
        it.linkTo(top, below.top)
        it.width = Dimension.b()
        it.height = Dimension.a()
    }
}

internal fun ConstrainSpan(
    anchor: VerticalAnchor,
    above: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {

    return {
        it.c().linkTo(anchor)
        it.top.linkTo(above.bottom)
        it.width = Dimension.c()
    }
}

internal fun ConstrainSpacing(
    above: ConstrainedLayoutReference,
    start: VerticalAnchor,
    end: VerticalAnchor,
): (ConstrainScope) -> Unit {
    return {
        it.top.linkTo(above.bottom)
        // Bias 1 puts all the free space before the element, so it sits against end. In a 100dp
        // gap, a 40dp element gets 60dp before it and none after.
        it.linkTo(start, end, bias = 1f)
    }
}

internal fun ConstrainCenter(
    above: ConstrainedLayoutReference,
    start: VerticalAnchor,
    end: VerticalAnchor,
): (ConstrainScope) -> Unit {

    return {
        // With the default 0.5 bias, the element is centred in the span that starts 12dp below
        // above. If above ends at 100dp, the parent ends at 200dp and the element is 20dp tall,
        // the span is 88dp. Its 68dp of free space splits evenly, so the element's top lands at
        // 146dp.
        it.linkTo(above.bottom, it.parent.bottom, topMargin = 12.dp)
        it.linkTo(start, end)
    }
}

internal fun ConstrainIcon(
    above: ConstrainedLayoutReference,
    below: ConstrainedLayoutReference,
    start: VerticalAnchor,
    end: VerticalAnchor
): (ConstrainScope) -> Unit {

    return {
        it.linkTo(above.bottom, below.top)
        it.linkTo(start, end)
        it.width = Dimension.a()
        it.height = Dimension.d()
    }
}

internal fun ConstrainBox(
    anchorReference: ConstrainedLayoutReference,
    start: VerticalAnchor,
): (ConstrainScope) -> Unit {

    return {
        // Bias 0 keeps the element against its start edge
        it.linkTo(start, anchorReference.c(), startMargin = 8.dp, bias = 0f)
        // Only the bottom is constrained vertically, so the element hangs from the parent's bottom
        // edge.
        it.bottom.linkTo(it.parent.bottom)
        it.height = Dimension.e(70.dp)
        it.width = Dimension.e(113.dp)
    }
}

internal fun ConstrainBottom(
    above: ConstrainedLayoutReference,
    anchor: VerticalAnchor,
): (ConstrainScope) -> Unit {

    return {
        it.top.linkTo(above.bottom)
        it.c().linkTo(anchor)
    }
}

internal fun ConstrainRow(
    above: ConstrainedLayoutReference,
    start: VerticalAnchor,
    end: VerticalAnchor,
): (ConstrainScope) -> Unit {

    return {
        it.top.linkTo(above.bottom)
        // Builds the same constraints as ConstrainSpacing, keeping this element against end.
        it.linkTo(start, end, bias = 1f)
    }
}

internal fun ConstrainLeading(
    above: ConstrainedLayoutReference,
    below: ConstrainedLayoutReference,
    anchor: VerticalAnchor,
): (ConstrainScope) -> Unit {

    return {
        // Vertically centred between the bottom of above and the top of below.
        it.linkTo(above.bottom, below.top)
        it.c().linkTo(anchor)
        it.width = Dimension.c()
    }
}

internal fun ConstrainTrailing(
    above: ConstrainedLayoutReference,
    start: VerticalAnchor,
    end: VerticalAnchor,
): (ConstrainScope) -> Unit {

    return {
        it.top.linkTo(above.bottom)
        // Builds the same constraints as ConstrainSpacing and ConstrainRow.
        it.linkTo(start, end, bias = 1f)
    }
}

internal fun ConstrainFrame(
    startReference: ConstrainedLayoutReference,
    end: VerticalAnchor,
    above: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {

    return {
        it.linkTo(startReference.c(), end)
        it.top.linkTo(above.bottom)
        it.width = Dimension.a()
    }
}

internal fun CheckoutConstraintLambda(
    measurer: Measurer,
    measurables: List<Measurable>,
    placeableMap: Map<Measurable, Placeable>,
): (Placeable.PlacementScope.() -> Unit) {

    return {
        // Runs only when the layout's placement phase invokes the block. It then hands its scope
        // to the measurer together with the children and their placeables.
        measurer.h(this, measurables, placeableMap)
    }
}

/*
 * Builds bottom sheet and overlay layout schemas from a UiNode. Each builder splits the node's
 * styles into own and wrapper lists: wrapper styles feed the wrapper and backdrop slots, and own
 * styles feed the content's header and footer. The node's flag becomes scrollToFullExpansion, and
 * children go through the caller's transform. Only the bottom sheet marks its header styles with
 * isInBottomSheet, and both set dragHandle to false.
 */
package app.distribution.mapping

import app.collections.toStyleList
import app.creative.LayoutSchema
import network.model.UiNode

/**
 * The supplied transformLayoutSchemaChildren converts each child, so descending into nested nodes
 * is the caller's job. A child it maps to null is dropped rather than failing the build.
 */
fun createBottomSheetSchema(
    bottomSheetModel: UiNode.BottomSheet,
    transformLayoutSchemaChildren: (UiNode) -> LayoutSchema?,
): LayoutSchema.BottomSheetSchema {
    val styles = bottomSheetModel.node.styles
    // If the node has no styles or no own element styles, ownStyles is null. The helpers below are
    // called on it as a nullable receiver, not on an empty list.
    val ownStyles = styles?.elements?.own?.toStyleList()
    val wrapperStyles = styles?.elements?.wrapper?.toStyleList()
    // When toStylePairs yields null, the safe calls keep headerStyles null. Otherwise each pair is
    // rebuilt so both halves carry isInBottomSheet = true, and a missing second half stays null.
    return LayoutSchema.BottomSheetSchema(
        wrapperStyles = wrapperStyles.wrapStyles(
            background = { wrapperStyle -> wrapperStyle.selectStyle { it.background } },
            container = { wrapperStyle -> wrapperStyle.selectStyle { it.container } },
        ),
        backdropStyles = wrapperStyles.mapStyles(
            transform = { ownStyle -> ownStyle.selectStyle { it.container } },
        ),
        null,
        scrollToFullExpansion = bottomSheetModel.node.flag,
        content = LayoutSchema.ContentSchema(
            headerStyles = ownStyles.toStylePairs(
                spacing = { ownStyle -> ownStyle.selectStyle { it.spacing } },
                dimension = { ownStyle -> ownStyle.selectStyle { it.dimension } },
                background = { ownStyle -> ownStyle.selectStyle { it.background } },
                border = { ownStyle -> ownStyle.selectStyle { it.border } },
                container = { ownStyle -> ownStyle.selectStyle { it.container } },
            )?.map { pair ->
                // Both styles of every pair are flagged as bottom sheet content.
                pair.copy(
                    pair.first.copy(isInBottomSheet = true),
                    pair.second?.copy(isInBottomSheet = true),
                )
            }?.toStyleList(),
            footerStyles = ownStyles.flatStyles(
                unwrap = { ownStyle -> ownStyle.selectStyle { it.flexChild } },
                transform = { ownStyle -> ownStyle.selectStyle { it.container } },
            ),
            null,
            dragHandle = false,
            children = bottomSheetModel.node.children.mapNotNull(transformLayoutSchemaChildren)
                .toStyleList(),
        ),
    )
}

/**
 * Follows createBottomSheetSchema step for step, except that header pairs pass through unchanged
 * and are not marked isInBottomSheet.
 */
fun createOverlaySchema(
    overlayModel: UiNode.Overlay,
    transformLayoutSchemaChildren: (UiNode) -> LayoutSchema?,
): LayoutSchema.OverlaySchema {
    val styles = overlayModel.node.styles
    // As in the bottom sheet builder, missing styles leave ownStyles and wrapperStyles null.
    val ownStyles = styles?.elements?.own?.toStyleList()
    val wrapperStyles = styles?.elements?.wrapper?.toStyleList()
    // The unnamed null arguments fill the third constructor parameter of OverlaySchema and of
    // ContentSchema by position.
    return LayoutSchema.OverlaySchema(
        wrapperStyles = wrapperStyles.wrapStyles(
            background = { wrapperStyle -> wrapperStyle.selectStyle { it.background } },
            container = { wrapperStyle -> wrapperStyle.selectStyle { it.container } },
        ),
        backdropStyles = wrapperStyles.mapStyles(
            transform = { ownStyle -> ownStyle.selectStyle { it.container } },
        ),
        null,
        scrollToFullExpansion = overlayModel.node.flag,
        content = LayoutSchema.ContentSchema(
            headerStyles = ownStyles.toStylePairs(
                spacing = { ownStyle -> ownStyle.selectStyle { it.spacing } },
                dimension = { ownStyle -> ownStyle.selectStyle { it.dimension } },
                background = { ownStyle -> ownStyle.selectStyle { it.background } },
                border = { ownStyle -> ownStyle.selectStyle { it.border } },
                container = { ownStyle -> ownStyle.selectStyle { it.container } },
            ),
            footerStyles = ownStyles.flatStyles(
                unwrap = { ownStyle -> ownStyle.selectStyle { it.flexChild } },
                transform = { ownStyle -> ownStyle.selectStyle { it.container } },
            ),
            null,
            dragHandle = false,
            children = overlayModel.node.children.mapNotNull(transformLayoutSchemaChildren)
                .toStyleList(),
        ),
    )
}

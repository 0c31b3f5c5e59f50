/*
 * Shows a remote image through Coil's AsyncImage, using a request built from the current context
 * and the ImageLoader taken from the dependency container in the composition. The URL to load
 * depends on visibility. The factory's layout modifier for the model is appended after the
 * caller's modifier. After a load error the image is removed from the composition until visibility
 * changes, at which point a fresh load is attempted.
 */
package com.raltetia.lanretro.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.w
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import locals.LocalDiComponent
import state.BookScreenEvent
import state.OfferState
import uimodel.Component

/**
 * Leaf renderer that needs only the shared modifier factory, since images have no child
 * components.
 */
internal class ImageComponentRenderer(private val modifierFactory: ModifierFactory) :
    ComponentRenderer<Component.ImageComponent> {

    @Composable
    override fun render(
        model: Component.ImageComponent,
        modifier: Modifier,
        isSelected: Boolean,
        offerState: OfferState,
        visible: Boolean,
        placementId: Int,
        onEventSent: (BookScreenEvent) -> Unit,
    ) {
        // Set once the image fails to load; the image is then no longer shown.
        // Starts over as false whenever `visible` changes.
        var hasLoaded by remember(visible) { mutableStateOf(false) }

        // Alternate URL when visible and present, the regular URL otherwise
        val fullUrl: String? = if (visible) model.alternateUrl ?: model.url else model.url

        // Once onError has set the flag, this branch is skipped and nothing is emitted, so a
        // failed image leaves no empty box behind. For example, a load fails while visible is
        // false, and visible then turns true: the remembered flag resets, and the image is
        // requested again, now using alternateUrl if the model has one.
        if (!hasLoaded) {
            // Here the caller's modifier comes first and the factory modifier follows, with the
            // semantics block attached to the factory part.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(fullUrl)
                    .build(),
                contentDescription = model.alt,
                imageLoader = LocalDiComponent.current.get(ImageLoader::class.java),
                modifier = modifier.then(
                    modifierFactory.createModifier(
                        stretch = model.properties,
                        styles = model.styles,
                        placementId = placementId,
                        isSelected = isSelected,
                        isVisible = visible,
                        offerState = offerState,
                    ).semantics {
                        // Images without a usable description are flagged in their semantics.
                        if (model.alt.isNullOrBlank()) {
                            w()
                        }
                    },
                ),
                contentScale = model.contentScale ?: ContentScale.f(),
                onError = { hasLoaded = true },
            )
        }
    }
}

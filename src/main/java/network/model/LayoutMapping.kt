/*
 * Converts a network experience response into the canonical layout response and chooses display
 * presets from root UI nodes. Top-level fields are copied unchanged. Layout content takes the
 * placement context's serializers and id plus the page id, which becomes an empty string when the
 * page or its id is null. Each plugin container is rebuilt in V2 form, with its outer layout
 * schema and each slot's layout variant schema encoded as JSON strings.
 */
package network.model

import kotlinx.serialization.json.Json

/**
 * Maps the root [UiNode] to its display preset: [UiNode.Overlay] is full-screen,
 * [UiNode.BottomSheet] a bottom sheet, and anything else is embedded inline.
 */
fun UiNode.toPresentationMode(): LayoutDisplayPreset = when (this) {
    is UiNode.Overlay -> LayoutDisplayPreset.FullScreen
    is UiNode.BottomSheet -> LayoutDisplayPreset.BottomSheet
    else -> LayoutDisplayPreset.Embedded
}

/**
 * Maps an experience response to the canonical [LayoutResponse].
 */
fun NetworkExperienceResponse.toLayoutDefinition(): LayoutResponse {
    // Setting encodeDefaults makes both schema encodings below write properties even when they
    // equal their declared defaults, so the JSON strings carry every field; one instance serves
    // the outer and slot schemas alike.
    val json = Json { encodeDefaults = true }
    // A null plugin list stays null, and a slot without a layout variant keeps a null variant. The
    // outer mode comes from casting the outer schema's layout to UiNode, which throws
    // ClassCastException for any other type. An Overlay root yields FullScreen, a BottomSheet root
    // yields BottomSheet, and anything else yields Embedded.
    return LayoutResponse(
        sessionId = sessionId,
        token = token,
        layoutContent = LayoutContent(
            layoutSchema = placementContext.serializers,
            pageInstanceGuid = page?.pageId.orEmpty(),
            placementId = placementContext.id,
        ),
        placements = placements,
        experienceTypeHeader = experienceTypeHeader,
        eventData = eventData,
        fromCache = fromCache,
        plugins = plugins?.map { pluginContainer ->
            NetworkPluginContainerV2(
                plugin = NetworkPluginV2(
                    id = pluginContainer.plugin.id,
                    name = pluginContainer.plugin.name,
                    config = NetworkPluginConfigV2(
                        instanceGuid = pluginContainer.plugin.config.instanceGuid,
                        token = pluginContainer.plugin.config.token,
                        outerLayoutSchema = json.encodeToString(
                            RootSchemaModel.serializer(
                                UiNode.serializer(),
                                LayoutDisplayPreset.serializer(),
                                LayoutSettings.serializer(),
                            ),
                            pluginContainer.plugin.config.outerLayoutSchema,
                        ),
                        slots = pluginContainer.plugin.config.slots.map { slotLayout ->
                            SlotLayoutV2(
                                instanceGuid = slotLayout.instanceGuid,
                                token = slotLayout.token,
                                offer = slotLayout.offer,
                                layoutVariant = slotLayout.layoutVariant?.let { layoutVariant ->
                                    NetworkLayoutVariantV2(
                                        layoutVariantId = layoutVariant.layoutVariantId,
                                        moduleName = layoutVariant.moduleName,
                                        layoutVariantSchema = json.encodeToString(UiNode.serializer(), layoutVariant.layoutVariantSchema),
                                    )
                                },
                            )
                        },
                        outerLayoutMode = (pluginContainer.plugin.config.outerLayoutSchema.layout as UiNode).toPresentationMode(),
                    ),
                    targetElementSelector = pluginContainer.plugin.targetElementSelector,
                ),
            )
        },
    )
}

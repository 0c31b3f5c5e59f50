/*
 * Keeps a StateFlow of one home hero spec that starts as a built-in default and is recomputed
 * whenever the guest profile flow emits. Each time, a JSON list of specs is read, decoded
 * leniently, and filtered to active specs whose tags match tags built from the current profile.
 * The first match is published, or the default when nothing matches or loading fails. Collection
 * is launched from init in a SupervisorJob scope on the given dispatcher, so constructing the
 * repository starts it.
 */
package homehero

import app.analytics.client.TargetContent
import app.attribution.FeatureFlags
import app.firebase.Firebase
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestProfile2
import app.brivatec.GuestTagSource
import home.model.CaptionStyle
import home.model.ColorStop
import home.model.FontWeight
import home.model.HomeHeroContentSpec
import home.model.HomeHeroImageOverlaySpec
import home.model.HomeHeroImageSpec
import home.model.HomeHeroImageVariantSpec
import home.model.HomeHeroSpec
import home.model.HorizontalAlignment
import home.model.InsetSpec
import home.model.OffsetSpec
import home.model.VerticalAlignment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class HomeHeroRepository(
    private val firebase: Firebase,
    private val featureFlags: FeatureFlags,
    private val adobeTargetCaller: TargetContent?,
    private val guestProfileService: GuestProfileFlowService,
    private val cmsContentUtil: GuestTagSource,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : HomeHeroSource {
    /**
     * Seeded with the default hero so getHeroes has a value before the first profile emission is
     * handled.
     */
    private val mutableState: MutableStateFlow<HomeHeroSpec> = MutableStateFlow(createDefaultHero())

    private val heroState: StateFlow<HomeHeroSpec> = mutableState.asStateFlow()

    /**
     * No cancel appears here, so the collection started in init lasts as long as this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatcher)

    init {
        scope.launch {
            guestProfileService.profileFlow().collect(HeroFlowCollector())
        }
    }

    override fun getHeroes(): StateFlow<HomeHeroSpec> {
        return heroState
    }

    private inner class HeroFlowCollector : FlowCollector<GuestProfile2?> {
        /**
         * The emitted profile is not used; loadHeroes reads the profile flow's current value
         * itself.
         */
        override suspend fun emit(value: GuestProfile2?) {
            val results = loadHeroes()

            mutableState.update {
                results.firstOrNull() ?: createDefaultHero()
            }
        }
    }

    private suspend fun loadHeroes(): List<HomeHeroSpec> {
        // When firebase reports target as active but adobeTargetCaller is null or returns null,
        // the firebase specs are used instead; an empty result becomes null so no decode is
        // attempted.
        val jsonString = if (firebase.isAdobeTargetActive()) {
            adobeTargetCaller?.getString("home_hero_specs") ?: firebase.getHomeHeroSpecs()
        } else {
            firebase.getHomeHeroSpecs()
        }.ifEmpty { null }
        // Any decode failure yields an empty list, which leads to the default hero rather than an
        // exception.
        val specs: List<HomeHeroSpec> = try {
            jsonString?.let {
                json.decodeFromString<List<HomeHeroSpec>>(jsonString)
            } ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        val tagsList = cmsContentUtil.buildTags(guestProfileService.profileFlow().value)
        return specs.filter { it.active && matchesTags(it.tags, tagsList) }
    }

    /**
     * Null or empty tags match any guest. Otherwise one matching comma-separated tag is enough;
     * e.g. "vip,gold_member" with filters [gold, member] matches through the second tag. Parts are
     * not trimmed, so a space after a comma stays in the tag.
     */
    private fun matchesTags(tags: String?, filters: List<String>): Boolean {
        if (tags.isNullOrEmpty()) return true
        return tags.split(",").any { tag ->
            // A tag joined with "_" matches only if every part is present
            if (tag.contains("_")) {
                val parts = tag.split("_")
                filters.containsAll(parts)
            } else {
                filters.contains(tag)
            }
        }
    }

    /**
     * Fallback hero: one image variant with bottom inset 40 and a two-stop gradient overlay
     * (positions 0.4 and 0.8) running from offset (1,0) to (0,1), plus one bottom-start caption.
     * Its empty tags would match any guest.
     */
    private fun createDefaultHero() = HomeHeroSpec(
        image = HomeHeroImageSpec(
            variants = listOf(
                HomeHeroImageVariantSpec(
                    name = "chi_mobile_home_hero_default",
                    contentInset = InsetSpec(
                        b = 40f,
                    ),
                    overlay = HomeHeroImageOverlaySpec(
                        colorStops = listOf(
                            ColorStop(
                                color = "#00272333",
                                position = 0.4f,
                            ),
                            ColorStop(
                                color = "#FF272333",
                                position = 0.8f,
                            ),
                        ),
                        start = OffsetSpec(
                            x = 1f,
                            y = 0f,
                        ),
                        end = OffsetSpec(
                            x = 0f,
                            y = 1f,
                        ),
                    ),
                ),
            ),
        ),
        content = HomeHeroContentSpec(
            verticalAlignment = VerticalAlignment.BOTTOM,
            horizontalAlignment = HorizontalAlignment.START,
            text = listOf(
                CaptionStyle.CustomStyle(
                    text = "Find a stay for any you.",
                    size = 32f,
                    color = "#FFFFFFFF",
                    weight = FontWeight.EXTRA_HEAVY,
                ),
            ),
        ),
        tags = "",
    )

    companion object {
        private val json = Json { configureJson() }

        private fun JsonBuilder.configureJson() {
            // Extra JSON fields are skipped, and nulls for non-null fields or unknown enum values
            // fall back to property defaults where those exist.
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
    }
}

/*
 * Renders a hotel's property details screen. A Koin-provided screen model, configured with the
 * hotel id, emits state: a centered spinner shows while loading and a scrolling column shows once
 * the data is complete. That column stacks a cover photo, the description with an optional brand
 * logo and show-more toggle, check-in, check-out and phone rows, an ordered awards list, and
 * collapsible sections for amenities, content-managed categories and policies. The details view
 * provides brand styling once as a composition local, and the sections below read it to pick
 * heading typography and web view CSS. When the screen is opened for a target section, that
 * section is expanded and scrolled into view through bring-into-view requesters shared by the
 * dropdowns and a launch effect.
 */
package chi.mobile.feature.property.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import actions.Action
import app.brand.BrandConfigs
import app.brand.BrandPlaceHolder
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ExpandingSectionIndicator
import chi.mobile.design.ChoiceExpandingSectionDivider
import chi.mobile.design.ChoiceIconButton
import chi.mobile.design.ChoiceIconButtonDefaults
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListSection
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.platform.DarkStatusBarContent
import app.hotel3.AwardsListItem
import app.hotel3.CmsContentSection
import app.hotel3.EssentialDetails
import app.hotel3.HotelAmenities
import app.hotel3.HotelState
import app.hotel3.PoliciesContent
import app.hotel3.PropertyDetailsConfig
import app.hotel3.PropertyDetailsScreenModel
import webview.ChoiceWebView
import app.action.LocalActionHandler
import vu.resolve
import app.ui.text2.HtmlText
import app.image.ChoiceAsyncImage
import app.image.ChoiceImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.banner.model.ImageSource
import app.design.modifier.conditional
import modifiers.screenContentPadding
import app.model.PropertyDetails
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.stringResource
import org.koin.core.parameter.parametersOf
import resources.Strings
import app.mvi.ScaffoldScreen
import chi.mobile.ui.user.LocalUserSession
import ui.displaytext.DisplayText
import ia.ChoiceTheme
import app.ui.text2.Text
import url.UrlUtils

/**
 * Screen for one hotel. The hotel id configures the screen model, and the optional section chooses
 * which collapsible section opens when the screen first appears. Being a data class, two instances
 * with the same id and section compare equal.
 */
data class PropertyDetailsScreen(
    private val hotelId: String,
    val section: PropertyDetails.TargetSection?,
) : ScaffoldScreen() {
    /**
     * The title is a fixed string resource and does not depend on the loaded hotel.
     */
    override fun getTitle(): DisplayText =
        DisplayText.resource(Strings.title_property_details)

    /**
     * Entry point of the scaffold body. It obtains the screen model, collects its state and picks
     * the view for the current state.
     */
    @Composable
    override fun ScaffoldContent() {
        DarkStatusBarContent(ChoiceTheme.colors.background.base)
        // The model is resolved with a config built from hotelId, so the hotel id decides which
        // data the model loads.
        val screenModel = koinScreenModel<PropertyDetailsScreenModel> {
            parametersOf(PropertyDetailsConfig(hotelId))
        }
        // collectAsState recomposes this body each time the model publishes a new state.
        val viewState by screenModel.state.collectAsState()

        // The state is bound to a local val so that the smart cast to each subtype applies inside
        // its branch.
        when (val state = viewState) {
            is HotelState.Landing -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }

            is HotelState.Complete -> {
                // Only the Complete state carries the hotel data, so the details view is built
                // only in this branch.
                HotelDetails(state, Modifier)
            }
        }
    }

    /**
     * Lays out the loaded hotel as one vertically scrolling column. The cover photo comes first,
     * then the description, essential details, awards and dropdown sections, in that order.
     */
    @Composable
    fun HotelDetails(
        viewState: HotelState.Complete,
        modifier: Modifier,
    ) {
        // The same emptiness test guards the awards section below. Passing it to the essential
        // details section lets that section add bottom spacing only when no awards follow.
        val hasAwards = !viewState.awards.isNullOrEmpty()
        // The placeholder renders nothing when the hotel has no brand code. In that case the image
        // area stays blank while loading or after a failed load.
        val brandPlaceholder: @Composable () -> Unit = {
            viewState.brandCode?.let { brandCode ->
                BrandPlaceHolder(brandCode)
            }
        }
        val scrollState = rememberScrollState()
        // Every dropdown below scrolls itself into view within this column's scroll state.
        Column(modifier.verticalScroll(scrollState)) {
            // The height follows from the full width through the fixed aspect ratio, so the cover
            // keeps one shape on every screen width. The padding comes after the ratio, so the 16
            // dp inset is taken out of the ratio-sized box.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.581081f)
                    .padding(16.dp),
                shape = RoundedCornerShape(8.dp),
            ) {
                val coverPhotoUrl = viewState.coverPhotoUrl
                // With no cover photo URL, the rounded surface stays empty and no placeholder is
                // shown.
                if (coverPhotoUrl != null) {
                    ChoiceAsyncImage(
                        coverPhotoUrl,
                        "",
                        Modifier.fillMaxSize(),
                        loading = { brandPlaceholder() },
                        error = { brandPlaceholder() },
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            // Every section inside reads LocalUseBrandStyle to choose between brand and default
            // headings and CSS. For this screen, the hotel's upscale flag therefore decides the
            // styling in one place.
            CompositionLocalProvider(LocalUseBrandStyle provides viewState.isUpscaleBrand) {
                PropertyDescriptionSection(
                    viewState.hotelTitle,
                    viewState.hotelDescription.body,
                    viewState.hotelDescription.additionalBody,
                    viewState.brandCode,
                    viewState.brandLogoContentDescription,
                    Modifier,
                )
                PropertyEssentialDetailsSection(viewState.essentialDetails, hasAwards)
                // This repeats the hasAwards test, so the awards list in the call below is not
                // null.
                if (!viewState.awards.isNullOrEmpty()) {
                    AwardsSection(viewState.awards)
                }
                DetailsDropdownSection(viewState.cmsCategoryContent, viewState.amenitiesList, viewState.policiesContent)
            }
        }
    }

    /**
     * Shows at most one row per keyword in preferredOrder. For each keyword, the row is the first
     * award whose title contains it, drawn with the award's icon and a name derived from its
     * title. Awards that match no keyword are not shown. For example, awards titled with GOLD then
     * PLATINUM still render Platinum first.
     */
    @Composable
    fun AwardsSection(awardsList: List<AwardsListItem>) {
        Column(
            Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
        ) {
            ChoiceSectionDivider(
                header = { Text("Awards") },
                showTopDivider = false,
                showBottomDivider = false,
                contentPadding = PaddingValues(top = 24.dp, bottom = 24.dp),
            )
            Column {
                // This list fixes the display order, regardless of the order in which the awards
                // arrive.
                val preferredOrder = listOf("PLATINUM", "GOLD", "BEST_OF_CHOICE", "RING_OF_HONOR")
                preferredOrder.forEach { keyword ->
                    val awardItem = awardsList.firstOrNull { it.title.contains(keyword) }
                    if (awardItem != null) {
                        val awardName = getStringForAwardType(awardItem.title)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Color.Unspecified leaves the icon's own colors untinted.
                            Icon(
                                painterResource(awardItem.icon),
                                contentDescription = "",
                                modifier = Modifier.size(20.dp),
                                tint = Color.Unspecified
                            )
                            Text(awardName, Modifier.align(Alignment.CenterVertically))
                        }
                    }
                }
            }
        }
    }

    /**
     * A collapsible section with a header and a chevron. Its own state tracks whether it is open,
     * and opening it scrolls its content into view.
     */
    @Composable
    fun DetailsDropdown(
        modifier: Modifier,
        label: DisplayText,
        expanded: Boolean,
        content: @Composable () -> Unit,
    ) {
        // The expanded argument only seeds this state. Because remember has no key, later changes
        // to the argument are not picked up after the first composition.
        var isExpanded by remember { mutableStateOf(expanded) }
        val scope = rememberCoroutineScope()
        // This requester is attached to the content box below, so bringIntoView scrolls the newly
        // shown content within the enclosing scroll container.
        val requester = remember { BringIntoViewRequester() }
        // The toggle ignores the value passed by the divider and flips the local state.
        ChoiceExpandingSectionDivider(
            title = {
                ChoiceSectionDivider(
                    header = { Text(label) },
                    trailing = { ExpandingSectionIndicator(isExpanded) },
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 26.dp),
                )
            },
            modifier = modifier,
            expanded = isExpanded,
            onToggle = { _ ->
                isExpanded = !isExpanded
                if (isExpanded) {
                    // The scroll is launched only when opening. Collapsing leaves the scroll
                    // position alone.
                    scope.launch {
                        requester.bringIntoView()
                    }
                }
            },
            content = {
                Box(Modifier.bringIntoViewRequester(requester)) {
                    content()
                }
            }
        )
    }

    /**
     * Builds the body of one dropdown entry: an optional label, optional HTML in a web view,
     * optional custom content, and an optional Additional details list. Each part is drawn only
     * when its argument is present. Callers in this file pass an empty items list when they want
     * no details list.
     */
    @Composable
    fun DetailsDropdownContent(
        modifier: Modifier,
        label: DisplayText? = null,
        html: String? = null,
        items: List<String>?,
        isFirst: Boolean = true,
        content: (@Composable () -> Unit)? = null,
    ) {
        // Heading CSS is passed to the web view only under brand style. Otherwise null keeps its
        // default styling.
        val headingCss = if (LocalUseBrandStyle.current) app.styles.headingCss else null
        Box(modifier) {
            Column {
                if (label != null) {
                    Box(Modifier.screenContentPadding()) {
                        // The first entry of a group gets heading typography and 18 dp below it.
                        // Later entries get bold body text and 2 dp, so a group reads as one
                        // heading followed by sub-items.
                        val style = if (isFirst) {
                            if (LocalUseBrandStyle.current) {
                                ChoiceTheme.typography.brandHeading
                            } else {
                                ChoiceTheme.typography.heading
                            }
                        } else {
                            ChoiceTheme.typography.body.copy(fontWeight = FontWeight.Bold)
                        }
                        Text(
                            label,
                            Modifier.padding(bottom = if (isFirst) 18.dp else 2.dp),
                            style = style
                        )
                    }
                }
                if (html != null) {
                    ChoiceWebView(html, Modifier.fillMaxWidth(), customCss = headingCss)
                }
                if (content != null) {
                    Box(Modifier.screenContentPadding()) {
                        content()
                    }
                }
                // The Additional details header appears only when there is at least one item, so
                // null and empty lists both hide the whole block.
                if (!items.isNullOrEmpty()) {
                    Column(Modifier.screenContentPadding()) {
                        Text(
                            DisplayText.text(stringResource(Strings.additional_details)),
                            Modifier.padding(top = 18.dp, bottom = 2.dp),
                            fontWeight = FontWeight.Bold,
                            style = ChoiceTheme.typography.body
                        )
                        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            items.map {
                                Text(it, style = ChoiceTheme.typography.body)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the amenities dropdown, one dropdown per visible content-managed category, and the
     * policies dropdown, in that order. It also handles the target section: it opens that section
     * on entry and scrolls to it.
     */
    @Composable
    fun DetailsDropdownSection(
        cmsSections: List<CmsContentSection>?,
        amenities: HotelAmenities? = null,
        policies: PoliciesContent?,
        modifier: Modifier = Modifier,
    ) {
        // sessionId is null when there is no user session. It is handed to UrlUtils.appendSession
        // unchanged.
        val sessionId = LocalUserSession.current?.sessionId
        val actionHandler = LocalActionHandler.current
        // The requesters are built once from the first cmsSections. They need a stable key per
        // section for the !! lookups below, so cmsSections must keep the same keys for as long as
        // this composable stays in composition.
        val requesters = remember {
            buildMap<String?, BringIntoViewRequester> {
                put("amenities", BringIntoViewRequester())
                put("policies", BringIntoViewRequester())
                // Category keys may be null. Such categories are skipped when the dropdowns are
                // drawn, so their entries are never looked up.
                cmsSections?.forEach { put(it.key, BringIntoViewRequester()) }
            }
        }
        val expandedSections = remember {
            mutableStateMapOf("amenities" to false, "policies" to false).apply {
                cmsSections?.forEach { cms -> cms.key?.let { put(it, false) } }
            }
        }
        // Supplies the initial expanded flag for each dropdown. Because DetailsDropdown reads that
        // flag only when it is first composed, this value decides which sections start open.
        var expandedState by remember { mutableStateOf(SectionExpandedState.create(section, cmsSections)) }

        // Expands the section the screen was opened for and scrolls it into view.
        LaunchedEffect(Unit) {
            expandedState = SectionExpandedState.create(section, cmsSections)
            // Maps each target section to its dropdown key. Amenities and policies use the fixed
            // keys from the requester map. The other targets use category keys, which must match
            // CmsContentSection.key values for the scroll to find a requester.
            val key = when (section) {
                null -> null
                PropertyDetails.TargetSection.Amenities -> "amenities"
                PropertyDetails.TargetSection.Dining -> "DINING_INFO"
                PropertyDetails.TargetSection.Spa -> "SPA_INFO"
                PropertyDetails.TargetSection.Meetings -> "MEETINGS_INFO"
                PropertyDetails.TargetSection.Weddings -> "WEDDING_INFO"
                PropertyDetails.TargetSection.Policies -> "policies"
            }
            // With no target section, the effect ends without scrolling.
            if (key == null) return@LaunchedEffect
            expandedSections[key] = true
            // The scroll request runs after a 700 ms pause rather than in the same frame the
            // section is marked open, so the expanded content has had time to compose. A key with
            // no requester gives a null lookup, and then nothing scrolls.
            delay(700L)
            requesters[key]?.bringIntoView()
        }

        Column(modifier) {
            if (amenities != null) {
                // The requester for the whole dropdown sits on its modifier. This is the one the
                // launch effect scrolls to, while DetailsDropdown's own requester covers only the
                // content.
                DetailsDropdown(
                    Modifier.bringIntoViewRequester(requesters["amenities"]!!),
                    DisplayText.text(stringResource(Strings.amenities)),
                    expandedState.amenities,
                ) {
                    // DetailsDropdownContent draws a label whenever the label is not null, even
                    // when it is empty. The empty label therefore still occupies its box and the
                    // 18 dp first-entry padding. The empty items list suppresses the Additional
                    // details block.
                    DetailsDropdownContent(
                        modifier = Modifier,
                        label = DisplayText.empty(),
                        items = emptyList(),
                    ) {
                        Column(
                            Modifier.padding(vertical = 40.dp),
                            verticalArrangement = Arrangement.spacedBy(18.dp)
                        ) {
                            // Without images, the gallery is skipped entirely. An empty list
                            // reaches ImageGallery, which then draws an empty rounded surface.
                            amenities.images?.let { images ->
                                ImageGallery(images)
                            }
                            Text(
                                DisplayText.text(stringResource(Strings.amenities_title)),
                                style = if (LocalUseBrandStyle.current) {
                                    ChoiceTheme.typography.brandHeading
                                } else {
                                    ChoiceTheme.typography.heading
                                }
                            )
                            Text(
                                stringResource(Strings.amenities_description),
                                style = if (LocalUseBrandStyle.current) {
                                    ChoiceTheme.typography.brandSubheading
                                } else {
                                    ChoiceTheme.typography.subheading
                                }
                            )
                            Column {
                                // Amenities with no name are dropped silently.
                                amenities.amenities.forEach { amenity ->
                                    amenity.name?.let { name ->
                                        Text(name)
                                    }
                                }
                            }
                            Text(DisplayText.text(stringResource(Strings.amenities_footer)))
                        }
                    }
                }
            }

            // A category is drawn only when it has a key, cmsSectionInfo knows that key, the
            // resolved title is non-empty, and the info marks it visible. Unknown or hidden
            // categories produce no dropdown.
            cmsSections?.forEach { cmsSection ->
                val sectionId = cmsSection.key
                if (sectionId != null) {
                    // A key missing from otherSections counts as collapsed, because only an
                    // explicit true opens the section.
                    val expanded = expandedState.otherSections[sectionId] == true
                    val sectionTitle = cmsSectionInfo(cmsSection.key)?.let { stringResource(it.title) }
                    val isVisible = cmsSectionInfo(cmsSection.key)?.isVisible
                    val images = cmsSection.images
                    if (!sectionTitle.isNullOrEmpty() && isVisible == true) {
                        DetailsDropdown(
                            Modifier.bringIntoViewRequester(requesters[cmsSection.key]!!),
                            DisplayText.text(sectionTitle),
                            expanded,
                        ) {
                            Column(
                                Modifier.padding(top = 40.dp, bottom = 40.dp),
                                verticalArrangement = Arrangement.spacedBy(18.dp)
                            ) {
                                if (images.isNotEmpty()) {
                                    Box(Modifier.padding(start = 16.dp, end = 16.dp)) {
                                        ImageGallery(images)
                                    }
                                }
                                Text(cmsSection.title)
                                // Links in the category text do not open directly. Each is
                                // dispatched as an OpenUrl action, with the session id passed to
                                // UrlUtils.appendSession first.
                                HtmlText(
                                    resolve(cmsSection.abstractText),
                                    Modifier.screenContentPadding(),
                                    onLinkClick = { _, url ->
                                        actionHandler.dispatch(Action.OpenUrl(UrlUtils.appendSession(url, sessionId)))
                                    }
                                )
                                // Only the first detail item gets heading styling, because index 0
                                // sets isFirst. The restaurant hours fill the Additional details
                                // list, so items without hours show none.
                                cmsSection.cmsCategoryDetailItems.forEachIndexed { index, item ->
                                    DetailsDropdownContent(
                                        Modifier,
                                        item.title,
                                        item.abstractText,
                                        item.restaurantHours,
                                        index == 0,
                                    )
                                }
                            }
                        }
                    }
                }
            }

            if (policies != null) {
                DetailsDropdown(
                    Modifier.bringIntoViewRequester(requesters["policies"]!!),
                    DisplayText.text(stringResource(Strings.policies)),
                    expandedState.policies,
                ) {
                    DetailsDropdownContent(
                        modifier = Modifier,
                        items = emptyList(),
                    ) {
                        Column(
                            Modifier.padding(top = 40.dp, bottom = 40.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            // Each policy group is shown only when it has entries, in a fixed
                            // order: general, pet, additional, then alerts. Each group's label
                            // comes from its own string resource.
                            if (policies.generalPolicies.isNotEmpty()) {
                                PolicyContent(
                                    DisplayText.text(stringResource(Strings.policies_general)),
                                    policies.generalPolicies
                                )
                            }
                            if (policies.petPolicies.isNotEmpty()) {
                                PolicyContent(DisplayText.resource(Strings.policies_guest), policies.petPolicies)
                            }
                            if (policies.additionalPolicies.isNotEmpty()) {
                                PolicyContent(
                                    DisplayText.resource(Strings.policies_additional),
                                    policies.additionalPolicies
                                )
                            }
                            if (policies.alerts.isNotEmpty()) {
                                PolicyContent(DisplayText.resource(Strings.policies_extra), policies.alerts)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows images in a rounded box 250 dp tall. Two or more images go in a swipeable pager with
     * arrow buttons and a photo count badge. A single image is shown alone, and an empty list
     * leaves the box blank.
     */
    @Composable
    fun ImageGallery(images: List<ImageSource>) {
        // The page count is read through a lambda, so the pager follows the current list size.
        val pagerState = rememberPagerState(pageCount = { images.size })
        val coroutineScope = rememberCoroutineScope()
        val hasMultipleImages = images.size > 1

        Surface(
            Modifier
                .fillMaxSize()
                .height(250.dp),
            shape = RoundedCornerShape(8.dp),
        ) {
            if (hasMultipleImages) {
                Box {
                    HorizontalPager(state = pagerState) { page ->
                        ChoiceImage(
                            images[page],
                            "",
                            Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    ChoiceIconButton(
                        onClick = {
                            coroutineScope.launch {
                                // The left arrow is disabled on page 0, so this never asks for
                                // page -1. With 3 images, it is enabled on pages 1 and 2.
                                pagerState.animateScrollToPage(pagerState.currentPage - 1)
                            }
                        },
                        modifier = Modifier.align(Alignment.CenterStart),
                        enabled = pagerState.currentPage > 0,
                        colors = ChoiceIconButtonDefaults.iconButtonColors(),
                        shape = ChoiceIconButtonDefaults.RoundShape,
                    ) {
                        Icon(painterResource(ChoiceIcons.chevronLeft), contentDescription = null)
                    }
                    ChoiceIconButton(
                        onClick = {
                            coroutineScope.launch {
                                // The right arrow is enabled only while currentPage is below
                                // pageCount - 1. With 3 images it is disabled on page 2, so this
                                // never goes past the last page.
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        },
                        modifier = Modifier.align(Alignment.CenterEnd),
                        enabled = pagerState.currentPage < pagerState.pageCount - 1,
                        colors = ChoiceIconButtonDefaults.iconButtonColors(),
                        shape = ChoiceIconButtonDefaults.RoundShape,
                    ) {
                        Icon(painterResource(ChoiceIcons.chevronRight), contentDescription = null)
                    }
                    Surface(
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.BottomEnd),
                        shape = RoundedCornerShape(8.dp),
                        color = ChoiceTheme.colors.overlay.base,
                    ) {
                        Row(
                            Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painterResource(ChoiceIcons.photo),
                                contentDescription = null,
                                tint = ChoiceTheme.colors.overlay.onBase
                            )
                            // The badge shows the total number of photos, not the current page
                            // index. With 3 images it reads 3 on every page.
                            Text(
                                DisplayText.text(pagerState.pageCount.toString()),
                                color = ChoiceTheme.colors.overlay.onBase,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            } else if (images.isNotEmpty()) {
                ChoiceImage(
                    images.first(),
                    "",
                    Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }

    /**
     * Draws a bold group label followed by each policy line, with 16 dp between lines.
     */
    @Composable
    fun PolicyContent(label: DisplayText, description: List<String>) {
        Column {
            Text(
                label,
                fontWeight = FontWeight.Bold
            )
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                description.forEach {
                    Text(it)
                }
            }
        }
    }

    /**
     * Shows the optional brand logo, the title, the summary and, on demand, the longer details.
     * The summary and details render as HTML in web views, using brand CSS when brand style is on.
     * The expanded flag is local state that starts collapsed.
     */
    @Composable
    fun PropertyDescriptionSection(
        label: DisplayText?,
        summary: String?,
        details: String?,
        brandCode: String?,
        brandName: String?,
        modifier: Modifier
    ) {
        var isExpanded by remember { mutableStateOf(false) }
        val headingCss = if (LocalUseBrandStyle.current) app.styles.headingCss else null

        Column(
            modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The logo is looked up only when a brand code exists. If the lookup yields no logo,
            // the icon is omitted and the rest of the section is unaffected.
            val logo = if (brandCode != null) BrandConfigs.resolveRegion(brandCode, "", "").logo else null
            if (logo != null) {
                // brandName serves as the accessibility description of the logo, and Unspecified
                // keeps the logo's own colors.
                Icon(
                    painterResource(logo),
                    contentDescription = brandName,
                    modifier = Modifier.size(99.dp, 60.dp),
                    tint = Color.Unspecified
                )
            }

            if (label != null) {
                Text(
                    label,
                    style = if (LocalUseBrandStyle.current) {
                        ChoiceTheme.typography.brandHeading
                    } else {
                        ChoiceTheme.typography.heading
                    }
                )
            }

            if (summary != null) {
                // The summary is always shown when present. Only the details are behind the
                // toggle.
                ChoiceWebView(summary, Modifier.fillMaxWidth(), customCss = headingCss)
            }

            if (isExpanded && details != null) {
                ChoiceWebView(details, Modifier.fillMaxWidth(), customCss = headingCss)
            }

            // The toggle appears only when the details text is non-empty. For null or empty
            // details, the section cannot be expanded and just the summary shows.
            if (details != null && details.isNotEmpty()) {
                ChoiceTertiaryButton(
                    onClick = {
                        isExpanded = !isExpanded
                    },
                    contentPadding = PaddingValues(0.dp),
                ) {
                    if (isExpanded) {
                        Text("Show less", style = ChoiceTheme.typography.label)
                        Icon(painterResource(ChoiceIcons.chevronUp), "")
                    } else {
                        Text("Show more", style = ChoiceTheme.typography.label)
                        Icon(painterResource(ChoiceIcons.chevronDown), "")
                    }
                }
            }
        }
    }

    /**
     * Shows check-in, check-out and phone rows under a Property Details header. Each row appears
     * only when its value can be resolved.
     */
    @Composable
    fun PropertyEssentialDetailsSection(essentialDetails: EssentialDetails, hasAwards: Boolean) {
        // An unrestricted check-in wins, even when a time is also set. Otherwise a non-empty time
        // is passed to formatTime. With neither, the value is null and the row is omitted below.
        val checkInTime: String? = if (essentialDetails.checkIn?.unrestricted == true) {
            stringResource(Strings.check_in_unrestricted)
        } else if (!essentialDetails.checkIn?.time.isNullOrEmpty()) {
            formatTime(essentialDetails.checkIn?.time.toString())
        } else {
            null
        }
        // Check-out follows the same precedence as check-in: unrestricted first, then a formatted
        // non-empty time, else no row.
        val checkOutTime: String? = if (essentialDetails.checkOut?.unrestricted == true) {
            stringResource(Strings.check_out_unrestricted)
        } else if (!essentialDetails.checkOut?.time.isNullOrEmpty()) {
            formatTime(essentialDetails.checkOut?.time.toString())
        } else {
            null
        }
        val actionHandler = LocalActionHandler.current
        // The 40 dp bottom padding is added only without awards. When awards follow, AwardsSection
        // supplies its own 40 dp bottom spacing.
        ChoiceListSection(
            modifier = Modifier.conditional(!hasAwards) { padding(bottom = 40.dp) },
            header = {
                Text(
                    "Property Details"
                )
            }
        ) {
            if (checkInTime != null) {
                ChoiceListItem(
                    headlineContent = { Text("Check-in") },
                    supportingContent = { Text(DisplayText.text(checkInTime)) },
                    leadingContent = { Icon(painterResource(ChoiceIcons.clock), contentDescription = null) },
                )
            }

            if (checkOutTime != null) {
                ChoiceListItem(
                    headlineContent = { Text("Check-out") },
                    supportingContent = { Text(DisplayText.text(checkOutTime)) },
                    leadingContent = { Icon(painterResource(ChoiceIcons.clock), contentDescription = null) },
                )
            }

            val phone = essentialDetails.phone
            if (phone != null) {
                ChoiceListItem(
                    headlineContent = { Text("Phone") },
                    modifier = Modifier.clickable {
                        // Tapping the row passes a tel: URI to the action handler. The phone
                        // string is inserted as-is, without any reformatting.
                        actionHandler("tel:$phone")
                    },
                    supportingContent = {
                        Text(DisplayText.text(phone), textDecoration = TextDecoration.Underline)
                    },
                    leadingContent = { Icon(painterResource(ChoiceIcons.phone), contentDescription = null) },
                )
            }
        }
    }
}

/*
 * Renders a scrolling informational screen: a header image, a title and a description, then one
 * list section per brand group with a clickable row for each brand. Content wraps the body in an
 * analytics scope so the tracker reaches click handling. ContentBody resolves the action handler
 * and the screen model, and BrandsScrollColumn lays everything out. Each row click first records
 * an analytics event, then hands navigation to the action handler. Group and item data are read
 * from the model's brands list as they are during composition.
 */
package chi.mobile.feature.about.brands

import app.action.ActionHandler
import app.action.LocalActionHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import configs.BrandInfo
import app.brand.BrandLogo
import branding.BrandGroup
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListSection
import chi.mobile.design.ThemeTokens
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import ui.displaytext.DisplayText
import app.model.AboutBrand
import choice.scaffold.ChoiceBasicScaffold
import app.ui.text2.Text
import theme.AppTheme
import analytics.AnalyticsTracker
import analytics3.AnalyticsScope

/**
 * Holds no constructor state; everything shown comes from the Koin-provided screen model and the
 * composition locals.
 */
class AboutBrandsScreen : Screen {

    @Composable
    override fun Content() = AnalyticsScope { analytics ->
        ContentBody(analytics)
    }

    @Composable
    private fun ContentBody(analytics: AnalyticsTracker) {
        // requireNotNull throws during composition if no ancestor provides an ActionHandler, so
        // the screen must be hosted under a provider of that local.
        val actionHandler = requireNotNull(LocalActionHandler.current)

        // koinScreenModel ties the model to this screen, so recompositions reuse the same instance
        // instead of creating a new one.
        val model = koinScreenModel<AboutBrandsScreenModel>()

        // Resolved once here and passed down only as the accessibility description of the header
        // image.
        val title = stringResource(L.about_our_brands_choice_card_title)

        ChoiceBasicScaffold(
            title = { createTopBar() },
        ) {
            BrandsScrollColumn(title, model, analytics, actionHandler)
        }
    }

    /**
     * Returns a resource-backed DisplayText rather than a composable, and the scaffold decides how
     * to render it.
     */
    private fun createTopBar() =
        DisplayText.resource(L.about_our_brands_choice_card)

    @Composable
    private fun BrandsScrollColumn(
        title: String,
        model: AboutBrandsScreenModel,
        analytics: AnalyticsTracker,
        actionHandler: ActionHandler
    ) {
        // One scroll state covers the image, the texts and every section, so all brand rows are
        // composed at once rather than lazily.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
                .testTag("aboutOurHotelsHeader")
        ) {
            Image(
                painter = painterResource(PagePlaceholder.hotelBuilding),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
                    .testTag("hotelBuildingImage")
                    .semantics {
                        // The Image's own contentDescription is null, and this semantics block
                        // supplies the card title in its place for screen readers.
                        contentDescription = title
                    },
                contentScale = ContentScale.FillWidth,
            )

            Column(
                modifier = Modifier.padding(vertical = 20.dp, horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = stringResource(L.about_our_brands_page_title),
                    modifier = Modifier.testTag("pageTitleText")
                        .semantics { heading() },
                    style = AppTheme.typography.headline,
                )

                Text(
                    text = stringResource(L.about_our_brands_page_description),
                    modifier = Modifier.testTag("hotelDescriptionText"),
                    style = AppTheme.typography.body,
                )
            }

            // Sections follow the model's list order; an empty list leaves only the image and the
            // two texts.
            model.brands.forEach { section ->
                ChoiceListSection(header = {
                    BrandSectionRow(
                        brandSection = section,
                    )
                }) {
                    BrandChoiceItems(section, analytics, actionHandler)
                }
            }
        }
    }

    @Composable
    private fun ColumnScope.BrandChoiceItems(
        section: BrandGroup,
        analytics: AnalyticsTracker,
        actionHandler: ActionHandler
    ) {
        section.items.forEach { brandInfo ->
            ChoiceListItem(
                modifier = brandInfo.linkNameForBrandCode()?.let { Modifier.testTag(it) } ?: Modifier,
                onClick = {
                    onBrandClick(
                        analytics,
                        brandInfo,
                        actionHandler
                    )
                },
                headlineContent = {
                    BrandNameText(brandInfo)
                },
                trailingContent = {
                    BrandLinkTrailing(brandInfo)
                },
                supportingContent = {
                    BrandSupportingText(brandInfo)
                }
            )
        }
    }

    @Composable
    private fun ColumnScope.BrandSectionRow(brandSection: BrandGroup) {
        // A group with a null header renders no header text, but its items are still listed.
        brandSection.header?.let {
            Text(
                text = it,
                modifier = Modifier
                    .semantics { heading() }
                    .then(brandSection.travelWithMoreHeaderName()?.let { Modifier.testTag(it) } ?: Modifier)
            )
        }
    }

    @Composable
    private fun BrandSupportingText(item: BrandInfo) {
        // Both null and empty contentUrl values skip the icon, so it shows only for entries that
        // carry a link.
        if (!item.contentUrl.isNullOrEmpty()) {
            Icon(
                painter = painterResource(ThemeTokens.externalLinkIcon),
                contentDescription = null,
            )
        }
    }

    @Composable
    private fun BrandLinkTrailing(item: BrandInfo) {
        // The logo is looked up by the pair of brand code and product code and drawn at a fixed
        // 48dp.
        BrandLogo(item.code, item.productCode, "", modifier = Modifier.size(48.dp))
    }

    @Composable
    private fun BrandNameText(item: BrandInfo) {
        Text(item.name)
    }

    private fun onBrandClick(
        analytics: AnalyticsTracker,
        brandInfo: BrandInfo,
        actionHandler: ActionHandler
    ) {
        // Tracking runs on every click before any navigation, and a null analyticsButtonLink is
        // tracked as an empty string through orEmpty.
        analytics.track(brandInfo.analyticsButtonLink.orEmpty())
        // Entries without a brand code open the general brand website
        if (brandInfo.code == "") {
            actionHandler("https://www.brand-site.example/")
        } else {
            // The same code and productCode pair that drives the row's logo is passed to the
            // target screen.
            actionHandler.handleOpenAppScreen(AboutBrand(brandInfo.code, brandInfo.productCode))
        }
    }
}

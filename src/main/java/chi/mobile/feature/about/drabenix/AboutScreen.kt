/*
 * Builds a scrollable about page with Compose inside a Voyager Screen: a tinted header of logos, a
 * description, a row of social link icons and a brands button. Content resolves every label and
 * content description as a plain string during composition. It takes the screen model from Koin
 * and the action handler from a composition local, then hands all of them down through
 * renderHeader, renderBody and renderBrandLogos. renderHeader measures the available width, which
 * decides how many brand logos share a FlowRow row. Every user action leaves through the shared
 * ActionHandler: back dispatches BackAction, and each link calls handleOpenAppScreen with one
 * route object.
 */
package chi.mobile.feature.about.drabenix

import app.action.ActionHandler
import app.action.LocalActionHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import brands.BrandLogos
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoiceSecondarySystemButton as SecondarySystemButton
import chi.mobile.design.ChoiceBackNavigationIcon as backNavigationIcon
import app.ui.text2.Text as AppText
import app.ui.text2.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.design.modifier.horizontalScreenPadding
import app.model.AboutBrands
import app.model.Facebook
import app.model.Instagram
import app.model.LinkedIn
import app.model.Twitter
import app.model.YouTube
import logos.AppLogos
import actions.Action
import scaffold.BasicScaffold
import social.SocialIcons
import strings.AboutStrings
import ui.displaytext.DisplayText
import theme.AppTheme

/**
 * The class has no fields and no constructor parameters. Everything it shows comes from resources,
 * the Koin screen model and the ActionHandler read in Content.
 */
class AboutScreen : Screen {

    /**
     * Reads the composition local, the screen model and every string resource here, inside
     * composition. The helpers further down then receive plain values, and the click handlers can
     * stay ordinary non-composable functions.
     */
    @Composable
    override fun Content() {
        // Read once here and passed as a parameter to every helper. The navigate functions are not
        // composable, so they could not read LocalActionHandler.current themselves.
        val actions = LocalActionHandler.current

        // Voyager keeps the screen model it resolves from Koin for this screen, so recompositions
        // reuse the same instance. Only its configState is read, as the visible description text
        // in renderBody.
        val screenModel = koinScreenModel<AboutChoiceScreenModel>()

        // Content descriptions and labels shown on the screen
        val cambria = stringResource(AboutStrings.cambriaStudiosLogo)
        // Together with cambria above, these 22 brand strings travel in this exact order through
        // renderHeader, renderBody and renderBrandLogos. All of them are Strings passed by
        // position, so the compiler cannot catch two swapped arguments; a swap would silently pair
        // a logo with another brand's description.
        val radissonblu = stringResource(AboutStrings.radissonBluLogo)
        val radisson = stringResource(AboutStrings.radissonLogo)
        val radisson2 = stringResource(AboutStrings.radissonRedLogo)
        val ascend = stringResource(AboutStrings.ascendLogo)
        val radissoncollection = stringResource(AboutStrings.radissonCollectionLogo)
        val radissonindividuals = stringResource(AboutStrings.radissonIndividualsLogo)
        val radissonparkplaza = stringResource(AboutStrings.radissonParkPlazaLogo)
        val comfort = stringResource(AboutStrings.comfortLogo)
        val radissoncountry = stringResource(AboutStrings.radissonCountryLogo)
        val quality = stringResource(AboutStrings.qualityLogo)
        val sleepinn = stringResource(AboutStrings.sleepInnLogo)
        val clarion = stringResource(AboutStrings.clarionLogo)
        val clarionpointe = stringResource(AboutStrings.clarionPointeLogo)
        val radissoninnsuites = stringResource(AboutStrings.radissonInnAndSuitesLogo)
        val everhome = stringResource(AboutStrings.everhomeLogo)
        val woodspringsuites = stringResource(AboutStrings.woodSpringSuitesLogo)
        val mainstaysuites = stringResource(AboutStrings.mainStaySuitesLogo)
        val suburban = stringResource(AboutStrings.suburbanLogo)
        val parkinn = stringResource(AboutStrings.parkInnLogo)
        val econolodge = stringResource(AboutStrings.econoLodgeLogo)
        val rodewayInn = stringResource(AboutStrings.rodewayInnLogo)

        // mainImage goes on as the splash parameter and is used only as the content description of
        // the loyalty program logo.
        val mainImage = stringResource(AboutStrings.loyaltyProgramLogo)
        val facebookDescription = stringResource(AboutStrings.facebookLink)
        val instagramDescription = stringResource(AboutStrings.instagramLink)
        val linkedInDescription = stringResource(AboutStrings.linkedInLink)
        val twitterDescription = stringResource(AboutStrings.twitterLink)
        val youtubeDescription = stringResource(AboutStrings.youTubeLink)
        // This string is never drawn. It becomes the semantics content description of the
        // description text, while the visible words come from the screen model's configState, so
        // the two come from separate sources.
        val descriptionText = stringResource(AboutStrings.companyDescription)

        // The title slot only yields the DisplayText from rememberBrandState, and the navigation
        // slot draws the back button. The content slot receives the whole page through
        // renderHeader.
        BasicScaffold(
            title = {
                rememberBrandState()
            },
            navigationIcon = {
                renderBackButton(actions)
            },
            content = {
                renderHeader(
                    splash = mainImage,
                    cambria = cambria,
                    radissonblu = radissonblu,
                    radisson = radisson,
                    radisson2 = radisson2,
                    ascend = ascend,
                    radissoncollection = radissoncollection,
                    radissonindividuals = radissonindividuals,
                    radissonparkplaza = radissonparkplaza,
                    comfort = comfort,
                    radissoncountry = radissoncountry,
                    quality = quality,
                    sleepinn = sleepinn,
                    clarion = clarion,
                    clarionpointe = clarionpointe,
                    radissoninnsuites = radissoninnsuites,
                    everhome = everhome,
                    woodspringsuites = woodspringsuites,
                    mainstaysuites = mainstaysuites,
                    suburban = suburban,
                    parkinn = parkinn,
                    econolodge = econolodge,
                    rodewayInn = rodewayInn,
                    state = screenModel,
                    description = descriptionText,
                    dispatch = actions,
                    facebookDescription = facebookDescription,
                    instagramDescription = instagramDescription,
                    linkedInDescription = linkedInDescription,
                    twitterDescription = twitterDescription,
                    youtubeDescription = youtubeDescription,
                )
            },
        )
    }

    /**
     * Only wraps the title resource as a DisplayText for the scaffold. Nothing is kept between
     * recompositions.
     */
    @Composable
    private fun rememberBrandState(): DisplayText = DisplayText.resource(AboutStrings.screenTitle)

    /**
     * Back dispatches BackAction. The social and brand links open their app routes instead.
     */
    private fun navigateBack(dispatch: ActionHandler) {
        // Back goes through dispatch with an Action, unlike the link handlers below, which call
        // handleOpenAppScreen. What back actually does is decided inside the handler.
        dispatch.dispatch(Action.BackAction)
    }

    /**
     * remember keyed on dispatch keeps one click lambda for as long as the handler instance stays
     * the same, so backNavigationIcon gets an equal onClick across recompositions. A different
     * handler instance creates a new lambda bound to that handler.
     */
    @Composable
    private fun renderBackButton(dispatch: ActionHandler) {
        val onBackClick =
            remember(dispatch) {
                { navigateBack(dispatch) }
            }
        // UI tests find the back button by the backNavigationBTN tag.
        backNavigationIcon(onBackClick, Modifier.testTag("backNavigationBTN"))
    }

    /**
     * Forwards every parameter unchanged to renderBody and adds one value, maxWidth from
     * BoxWithConstraints. That value is the largest width the parent layout allows this box, which
     * need not equal the full device width.
     */
    @Composable
    private fun renderHeader(
        splash: String,
        cambria: String,
        radissonblu: String,
        radisson: String,
        radisson2: String,
        ascend: String,
        radissoncollection: String,
        radissonindividuals: String,
        radissonparkplaza: String,
        comfort: String,
        radissoncountry: String,
        quality: String,
        sleepinn: String,
        clarion: String,
        clarionpointe: String,
        radissoninnsuites: String,
        everhome: String,
        woodspringsuites: String,
        mainstaysuites: String,
        suburban: String,
        parkinn: String,
        econolodge: String,
        rodewayInn: String,
        state: AboutChoiceScreenModel,
        description: String,
        dispatch: ActionHandler,
        facebookDescription: String,
        instagramDescription: String,
        linkedInDescription: String,
        twitterDescription: String,
        youtubeDescription: String,
    ) {
        // BoxWithConstraints composes its content while measuring. When the width constraint
        // changes, for example on rotation or a window resize, renderBody is composed again with
        // the new maxWidth.
        BoxWithConstraints(modifier = Modifier.testTag("aboutDrabeNixHeader")) {
            // The call is positional, so the argument order must match renderBody's parameter list
            // exactly, with maxWidth landing last as screenWidth.
            renderBody(
                splash,
                cambria,
                radissonblu,
                radisson,
                radisson2,
                ascend,
                radissoncollection,
                radissonindividuals,
                radissonparkplaza,
                comfort,
                radissoncountry,
                quality,
                sleepinn,
                clarion,
                clarionpointe,
                radissoninnsuites,
                everhome,
                woodspringsuites,
                mainstaysuites,
                suburban,
                parkinn,
                econolodge,
                rodewayInn,
                state,
                description,
                dispatch,
                facebookDescription,
                instagramDescription,
                linkedInDescription,
                twitterDescription,
                youtubeDescription,
                maxWidth,
            )
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun renderBody(
        splash: String,
        cambria: String,
        radissonblu: String,
        radisson: String,
        radisson2: String,
        ascend: String,
        radissoncollection: String,
        radissonindividuals: String,
        radissonparkplaza: String,
        comfort: String,
        radissoncountry: String,
        quality: String,
        sleepinn: String,
        clarion: String,
        clarionpointe: String,
        radissoninnsuites: String,
        everhome: String,
        woodspringsuites: String,
        mainstaysuites: String,
        suburban: String,
        parkinn: String,
        econolodge: String,
        rodewayInn: String,
        state: AboutChoiceScreenModel,
        description: String,
        dispatch: ActionHandler,
        facebookDescription: String,
        instagramDescription: String,
        linkedInDescription: String,
        twitterDescription: String,
        youtubeDescription: String,
        screenWidth: Dp,
    ) {
        // The whole page scrolls as one, so the logo header scrolls away with the content instead
        // of staying pinned at the top.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Header with the app logo, the brand logos and the loyalty program logo
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.background.secondary)
                        .horizontalScreenPadding()
                        .padding(bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A null content description marks the app logo as decorative. align works here
                // because the Image sits directly in a Column, and it centers the 100.dp-wide
                // logo.
                Image(
                    painter = painterResource(AppLogos.appLogo),
                    contentDescription = null,
                    modifier = Modifier.width(100.dp).align(Alignment.CenterHorizontally),
                )

                // Brand logos FlowRow
                FlowRow(
                    modifier = Modifier.fillMaxWidth().testTag("brandLogosContainer"),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small, Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small, Alignment.CenterVertically),
                    itemVerticalAlignment = Alignment.CenterVertically,
                    // Wide layouts fit more logos per row
                    maxItemsInEachRow = if (screenWidth > 764.dp) 9 else 4,
                ) {
                    // renderBrandLogos emits its Images straight into the FlowRow scope, so each
                    // logo is its own flow item. With 22 logos and more than 764.dp of width, the
                    // cap is 9, giving rows of 9, 9 and 4. At exactly 764.dp or less the cap is 4,
                    // giving five rows of 4 and one row of 2. The cap is only an upper bound: a
                    // row also breaks early when 60.dp logos plus the small spacing no longer fit.
                    renderBrandLogos(
                        cambria, radissonblu, radisson, radisson2, ascend, radissoncollection,
                        radissonindividuals, radissonparkplaza, comfort, radissoncountry,
                        quality, sleepinn, clarion, clarionpointe, radissoninnsuites,
                        everhome, woodspringsuites, mainstaysuites, suburban, parkinn,
                        econolodge, rodewayInn,
                    )
                }

                // The loyalty program logo is the last item of the tinted header. An 8.dp gap sits
                // above it, and below it the 24.dp bottom padding ends the tinted area. Because
                // background comes before the paddings in the header modifier, the tint also
                // covers that padding.
                Image(
                    painter = painterResource(AppLogos.loyaltyProgramLogo),
                    contentDescription = splash,
                    modifier =
                        Modifier
                            .width(60.dp)
                            .align(Alignment.CenterHorizontally)
                            .testTag("choicePrivilegesLogo"),
                )
            }

            // This column has no background of its own, only horizontal padding. The large spacing
            // separates the heading, the description, the social row, the button and the brand
            // text.
            Column(
                modifier = Modifier.horizontalScreenPadding(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
            ) {
                // This heading is resolved inline with stringResource instead of being hoisted
                // into Content like the descriptions.
                Text(
                    stringResource(AboutStrings.aboutHeading),
                    style = AppTheme.typography.title,
                )

                // Company description provided by the screen model
                AppText(
                    text = state.configState,
                    modifier = Modifier
                        .testTag("companyDescriptionText")
                        .semantics {
                            // Attaches the hoisted descriptionText as the content description. The
                            // visible text still comes from state.configState, and nothing here
                            // keeps the two in step.
                            contentDescription = description
                        },
                )

                // Social media icons section
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.background.secondary, AppTheme.shapes.medium)
                            .padding(AppTheme.spacing.large)
                            .testTag("socialMediaSection"),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The bold label is the first child of the row. The background is set with a
                    // shape before the padding, so the rounded tint covers the padded area too.
                    Text(
                        stringResource(AboutStrings.socialMediaLabel),
                        fontWeight = FontWeight.Bold,
                    )
                    // The Spacer is itself a child of a spacedBy row. The gap between the label
                    // and the first icon is therefore two medium spacings plus 4.dp, while the
                    // icons themselves are one medium spacing apart.
                    Spacer(modifier = Modifier.width(4.dp))

                    // Social media links with semantics and testTag
                    CompactIconButton(onClick = { navigateToFacebook(dispatch) },
                        modifier =
                            Modifier
                                .testTag("facebookLink")
                                .semantics {
                                    // The description on the button is what accessibility services
                                    // get for this link. The inner Image passes null, so the icon
                                    // is not described a second time.
                                    contentDescription = facebookDescription
                                }) {
                        Image(painter = painterResource(SocialIcons.facebook), contentDescription = null)
                    }
                    // Each icon below repeats the same pattern with its own route handler, test
                    // tag and description string.
                    CompactIconButton(onClick = { navigateToInstagram(dispatch) },
                        modifier =
                            Modifier
                                .testTag("instagramLink")
                                .semantics {
                                    contentDescription = instagramDescription
                                }) {
                        Image(painter = painterResource(SocialIcons.instagram), contentDescription = null)
                    }
                    CompactIconButton(onClick = { navigateToLinkedIn(dispatch) },
                        modifier =
                            Modifier
                                .testTag("linkedInLink")
                                .semantics {
                                    contentDescription = linkedInDescription
                                }) {
                        Image(painter = painterResource(SocialIcons.linkedIn), contentDescription = null)
                    }
                    CompactIconButton(onClick = { navigateToTwitter(dispatch) },
                        modifier =
                            Modifier
                                .testTag("twitterLink")
                                .semantics {
                                    contentDescription = twitterDescription
                                }) {
                        Image(painter = painterResource(SocialIcons.twitter), contentDescription = null)
                    }
                    // This is the last icon. With CenterHorizontally arrangement the label and the
                    // five icons are centered as one group whenever the row has spare width.
                    CompactIconButton(onClick = { navigateToYouTube(dispatch) },
                        modifier =
                            Modifier
                                .testTag("youTubeLink")
                                .semantics {
                                    contentDescription = youtubeDescription
                                }) {
                        Image(painter = painterResource(SocialIcons.youTube), contentDescription = null)
                    }
                }

                // Explore our brands button
                SecondarySystemButton(
                    onClick = { navigateToBrands(dispatch) },
                    modifier = Modifier.testTag("exploreOurBrandsBTN"),
                ) {
                    // The test tag sits on the button, not on this label, so tests that click by
                    // tag hit the button itself.
                    Text(stringResource(AboutStrings.exploreOurBrands))
                }
                // The brand information text is the last item of the content column, so the page
                // ends with it.
                Text(
                    stringResource(AboutStrings.brandInformation),
                    modifier = Modifier.testTag("brandInformationText"),
                )
            }
        }
    }

    /**
     * Emits 22 Images of one width in a fixed order, each paired with the description passed in
     * the matching parameter and a test tag. It has no layout of its own, so the caller's FlowRow
     * arranges and wraps the logos. The order of the Image calls here is the order the logos
     * appear across the rows.
     */
    @Composable
    private fun renderBrandLogos(
        cambria: String,
        radissonblu: String,
        radisson: String,
        radisson2: String,
        ascend: String,
        radissoncollection: String,
        radissonindividuals: String,
        radissonparkplaza: String,
        comfort: String,
        radissoncountry: String,
        quality: String,
        sleepinn: String,
        clarion: String,
        clarionpointe: String,
        radissoninnsuites: String,
        everhome: String,
        woodspringsuites: String,
        mainstaysuites: String,
        suburban: String,
        parkinn: String,
        econolodge: String,
        rodewayInn: String,
    ) {
        // A plain Int turned into dp at each use. Changing it resizes all 22 logos together and
        // changes how many fit in a row before the FlowRow wraps.
        val iconSize = 60
        // Each test tag matches the name of the AboutStrings key its description comes from. UI
        // tests look the logos up by these tags.
        Image(
            painter = painterResource(BrandLogos.cambriaStudios),
            contentDescription = cambria,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("cambriaStudiosLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.radissonBlu),
            contentDescription = radissonblu,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("radissonBluLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.radisson),
            contentDescription = radisson,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("radissonLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.radissonRed),
            contentDescription = radisson2,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("radissonRedLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.ascend),
            contentDescription = ascend,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("ascendLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.radissonCollection),
            contentDescription = radissoncollection,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("radissonCollectionLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.radissonIndividuals),
            contentDescription = radissonindividuals,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("radissonIndividualsLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.radissonParkPlaza),
            contentDescription = radissonparkplaza,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("radissonParkPlazaLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.comfort),
            contentDescription = comfort,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("comfortLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.radissonCountry),
            contentDescription = radissoncountry,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("radissonCountryLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.quality),
            contentDescription = quality,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("qualityLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.sleepInn),
            contentDescription = sleepinn,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("sleepInnLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.clarion),
            contentDescription = clarion,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("clarionLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.clarionPointe),
            contentDescription = clarionpointe,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("clarionPointeLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.radissonInnAndSuites),
            contentDescription = radissoninnsuites,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("radissonInnAndSuitesLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.everhome),
            contentDescription = everhome,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("everhomeLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.woodSpringSuites),
            contentDescription = woodspringsuites,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("woodSpringSuitesLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.mainStaySuites),
            contentDescription = mainstaysuites,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("mainStaySuitesLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.suburban),
            contentDescription = suburban,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("suburbanLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.parkInn),
            contentDescription = parkinn,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("parkInnLogo"),
        )
        Image(
            painter = painterResource(BrandLogos.econoLodge),
            contentDescription = econolodge,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("econoLodgeLogo"),
        )
        // This is the last logo. At the 4-per-row cap it shares the final row with only the logo
        // before it.
        Image(
            painter = painterResource(BrandLogos.rodewayInn),
            contentDescription = rodewayInn,
            modifier =
                Modifier
                    .width(iconSize.dp)
                    .testTag("rodewayInnLogo"),
        )
    }

    // Navigation action handlers
    private fun navigateToFacebook(dispatch: ActionHandler) {
        // Each link handler opens a single link route through the handler. What it opens is
        // decided by the handler, not here.
        dispatch.handleOpenAppScreen(Facebook)
    }

    /**
     * Each link handler is an ordinary function, run from a click lambda at tap time rather than
     * during composition. Each one passes a single route object.
     */
    private fun navigateToInstagram(dispatch: ActionHandler) {
        dispatch.handleOpenAppScreen(Instagram)
    }

    private fun navigateToLinkedIn(dispatch: ActionHandler) {
        dispatch.handleOpenAppScreen(LinkedIn)
    }

    private fun navigateToTwitter(dispatch: ActionHandler) {
        dispatch.handleOpenAppScreen(Twitter)
    }

    /**
     * The icons are drawn in the same order as these handlers are declared: Facebook, Instagram,
     * LinkedIn, Twitter, then YouTube.
     */
    private fun navigateToYouTube(dispatch: ActionHandler) {
        dispatch.handleOpenAppScreen(YouTube)
    }

    private fun navigateToBrands(dispatch: ActionHandler) {
        // Used by the explore button. Like the social links it opens an app route.
        dispatch.handleOpenAppScreen(AboutBrands)
    }
}

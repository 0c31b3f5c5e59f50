/*
 * Wires the property feature into Koin and Voyager. Four private Koin modules register factories
 * that build a fresh screen model on each request. Each factory reads caller-supplied values by
 * position from the injection parameters and resolves every other dependency from the container.
 * allModules bundles those four, while screenModule separately maps each app.model navigation
 * provider to the Voyager screen it opens.
 */
package app.screens

import app.hotel3.PropertyDetailsConfig
import app.hotel3.PropertyDetailsScreenModel
import app.model.PropertyDetails
import app.model.PropertyMap
import app.model.PropertyPhotoGalleryScreen as PropertyPhotoGallery
import app.model.PropertyScreen
import landevo.LowestLandeVoScreenModel
import cafe.adriel.voyager.core.screen.Screen
import hotel.room.LowestLandeVoCriteria
import property.gallery.PhotoGalleryViewModel
import zj.PropertyMapScreenModel
import chi.mobile.feature.property.base.ActualPropertyScreenModel
import chi.mobile.feature.property.base.PropertyScreen as PropertyMainScreen
import chi.mobile.feature.property.base.PropertyScreenStore
import chi.mobile.feature.property.screen.PropertyDetailsScreen
import chi.mobile.feature.property.screen.PropertyMapScreen
import chi.mobile.feature.property.screen.PropertyPhotoGalleryScreen
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

object FeatureModule {
    /**
     * Both definitions are factories, so each lookup builds a new instance and nothing is shared
     * between screens.
     */
    private val listingModule =
        module {
            factory { params -> createListingViewModel(this, params) }

            factory { params -> createDetailPresenter(this, params) }
        }

    /**
     * The declared return type PropertyScreenStore is the type Koin binds, so callers must ask for
     * PropertyScreenStore, not ActualPropertyScreenModel. The first parameter must be the hotel id
     * String.
     */
    private fun createListingViewModel(scope: Scope, params: ParametersHolder): PropertyScreenStore {
        return ActualPropertyScreenModel(
            hotelId = params.component1<String>(),
            propertyRepository = scope.get(),
            clientFileRepository = scope.get(),
            searchContextProvider = scope.get(),
            hotelService = scope.get(),
            configsService = scope.get(),
            guestService = scope.get(),
        )
    }

    /**
     * Expects a LowestLandeVoCriteria as the first parameter. Resolution fails if a value of
     * another type is passed.
     */
    private fun createDetailPresenter(scope: Scope, params: ParametersHolder): LowestLandeVoScreenModel {
        // Apart from the criteria, all five collaborators come from the container by type and must
        // be defined in some loaded module.
        return LowestLandeVoScreenModel(
            criteria = params.component1<LowestLandeVoCriteria>(),
            propertyRepository = scope.get(),
            searchContextProvider = scope.get(),
            configsService = scope.get(),
            guestService = scope.get(),
            clientFileRepository = scope.get(),
        )
    }

    private val locationModule =
        module {
            factory { params -> createLocationUseCase(this, params) }
        }

    /**
     * PropertyDetailsConfig must come first in the parameters, and the repository is resolved by
     * type.
     */
    private fun createLocationUseCase(scope: Scope, params: ParametersHolder): PropertyDetailsScreenModel {
        return PropertyDetailsScreenModel(
            config = params.component1<PropertyDetailsConfig>(),
            repository = scope.get(),
        )
    }

    private val pricingModule =
        module {
            factory { params -> createPricingUseCase(this, params) }
        }

    private fun createPricingUseCase(scope: Scope, params: ParametersHolder): PropertyMapScreenModel {
        return PropertyMapScreenModel(
            hotelCode = params.component1<String>(),
            propertyRepository = scope.get(),
        )
    }

    private val contactModule =
        module {
            factory { params -> createContactUseCase(this, params) }
        }

    /**
     * Both parameters are Strings, so swapping them still resolves. parametersOf(code, category)
     * is correct, while parametersOf(category, code) builds a model that uses the category as the
     * hotel code.
     */
    private fun createContactUseCase(scope: Scope, params: ParametersHolder): PhotoGalleryViewModel {
        return PhotoGalleryViewModel(
            hotelCode = params.component1<String>(),
            preselectedCategory = params.component2<String>(),
            propertyRepository = scope.get(),
        )
    }

    /**
     * Aggregation of all property-related modules
     */
    val allModules =
        module {
            // Object properties initialise in declaration order, so the four modules above must
            // stay declared before allModules, or includes would receive uninitialised values.
            includes(
                listingModule,
                locationModule,
                pricingModule,
                contactModule,
            )
        }

    // Maps each screen provider to the screen it opens.
    val screenModule =
        cafe.adriel.voyager.core.registry.screenModule {
            register<PropertyScreen>(::toPropertyScreen)
            // Registration is keyed by provider class: a PropertyDetails provider goes to
            // toGalleryScreen, which builds a PropertyDetailsScreen.
            register<PropertyDetails>(::toGalleryScreen)
            register<PropertyMap>(::toMapScreen)
            register<PropertyPhotoGallery>(::toContactScreen)
        }

    /**
     * PropertyScreen here is the app.model provider. The returned screen is the feature's own
     * PropertyScreen, imported as PropertyMainScreen to avoid the name clash.
     */
    private fun toPropertyScreen(it: PropertyScreen): Screen {
        return PropertyMainScreen(
            hotelId = it.hotelId,
            bookAgain = it.bookAgain,
            showSearch = it.showSearch,
        )
    }

    private fun toGalleryScreen(it: PropertyDetails): Screen {
        return PropertyDetailsScreen(
            hotelId = it.hotelId,
            section = it.targetSection,
        )
    }

    private fun toMapScreen(it: PropertyMap): Screen {
        return PropertyMapScreen(
            hotelId = it.hotelId,
        )
    }

    /**
     * The provider's hotelId becomes the screen's hotelCode, and its preselectedCategory becomes
     * category.
     */
    private fun toContactScreen(it: PropertyPhotoGallery): Screen {
        return PropertyPhotoGalleryScreen(
            hotelCode = it.hotelId,
            category = it.preselectedCategory,
        )
    }
}

/*
 * Loads a brand's product and its content page once, when the model is created, and publishes the
 * result as BrandState through a state flow. The state goes from Loading to Loaded or Error.
 * Selecting a brand narrows the search filter and then emits a Close event.
 */
package chi.mobile.feature.about.brand

import brand.BrandAction
import brand.BrandEvent
import brand.BrandState
import app.hotel.Brand2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.pages.PageRemoteService
import app.provider.ProviderLookupApi
import app.screenmodel.screenModelScope
import app.search4.SearchContextProvider

class ActualAboutBrandScreenModel(
    val brandCode: String,
    val productCode: String?,
    private val configsService: ProviderLookupApi,
    private val contentService: PageRemoteService,
    private val searchContextProvider: SearchContextProvider,
) : BrandStore {
    /**
     * With one spare buffer slot, tryEmit can send Close without suspending. If that slot is still
     * full, tryEmit returns false and the event is dropped.
     */
    val mutableEvents = MutableSharedFlow<BrandEvent>(extraBufferCapacity = 1)
    override val events = mutableEvents.asSharedFlow()

    val mutableState = MutableStateFlow<BrandState>(BrandState.Loading)
    override val state = mutableState.asStateFlow()

    init {
        screenModelScope.launch {
            mutableState.update {
                try {
                    // A null product, or a product without an identifier, skips the page fetch and
                    // gives Loaded("", product).
                    val product = configsService.getBrandProduct(brandCode, productCode)
                    val page = product?.identifier?.let {
                        contentService.fetchPage(it)
                    }
                    BrandState.Loaded(page?.bodyHtml.orEmpty(), product)
                } catch (e: Exception) {
                    // A failure in either call ends in Error, and nothing retries it.
                    e.printStackTrace()
                    BrandState.Error
                }
            }
        }
    }

    override suspend fun handleAction(action: BrandAction) {
        when (action) {
            is BrandAction.SelectBrand -> {
                // Only the brands criterion changes, and it is set to this single brand. An
                // unknown brand and product pair leaves the filter as it was, but Close is still
                // emitted.
                Brand2.find(action.brandCode, action.productCode)?.let { brand ->
                    searchContextProvider.setFilterCriteria(searchContextProvider.getFilterCriteria().copy(
                        brands = setOf(brand),
                    ))
                }
                mutableEvents.tryEmit(BrandEvent.Close)
            }
        }
    }
}

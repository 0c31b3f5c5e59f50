/*
 * Contract for the taxes screen: TaxesAndFeesState through StateHolder, plus ScreenModelOwner.
 */
package chi.mobile.feature.booking.screenmodel

import app.mvi.StateHolder
import app.screenmodel.ScreenModelOwner

interface TaxesAndFeesScreenModelApi: ScreenModelOwner, StateHolder<TaxesAndFeesState>

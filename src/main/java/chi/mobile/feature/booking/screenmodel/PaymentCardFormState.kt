package chi.mobile.feature.booking.screenmodel

import app.mvi.StateHolder
import app.screenmodel.ScreenModelOwner

// Screen model that exposes the summary-of-charges state.
interface PaymentCardFormState : ScreenModelOwner, StateHolder<SummaryOfChargesState>

package reservation.details.past

import app.sharing.FileGateway
import app.sharing.createFileGateway
import org.koin.dsl.module as createModule

val module = createModule {
  // The parameters are positional. Callers must pass the confirmation id first, then the guest's
  // last name.
  factory<StayScreenModel> { (confirmationId: String, guestLastName: String) ->
    PastStayDetailsScreenModel(
      confirmationId = confirmationId,
      guestLastName = guestLastName,
      folioAssistant = get(),
      guestProfileService = get(),
      reservationRepository = get(),
      searchContextProvider = get()
    )
  }

  // The invoice download saves through this; each get builds a new, stateless sender.
  factory<FileGateway> { createFileGateway() }
}

/*
 * Stay-search variant of the base view model. Its request comes from the room stay criteria in the
 * Bundle, and its state carries the stay criteria, per-room selections and client id rather than
 * reservation and rate details.
 */
package app.landevo;

import android.os.Bundle;

import booking.BookingDetails;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.guest.manager.GuestProfileManager;
import com.drabenix.android.util.firebase.FirebaseUtil;
import com.drabenix.androiddata.service.webapi.model.request.LandeVoCriteria;

import configs.Configs;

import hotel.datamanager.HotelRepository;

import app.rates5.LandeVoSource;

import ratecriteria.LandeVoCriteriaFactory;

public class StayLandeVoViewModel extends BaseLandeVoViewModel {

    public StayLandeVoViewModel(ChoiceData choiceData, LandeVoSource landeVoRepository, GuestProfileManager guestManager, HotelRepository hotelRepository, Configs profileRepository, FirebaseUtil firebaseUtil, Bundle arguments) {
        super(choiceData, landeVoRepository, guestManager, hotelRepository, profileRepository, firebaseUtil, arguments);
    }

    @Override
    LandeVoCriteria createCriteria() {
        // Builds the request from stayCriteria alone; that object's hotel id also chose hotelCode
        // in readArguments.
        return LandeVoCriteriaFactory.forStay(this.stayCriteria);
    }

    @Override
    void publish(boolean loading) {
        BookingDetails.Builder stateBuilder = new BookingDetails.Builder();
        stateBuilder.setLoading(loading);
        stateBuilder.setError(this.error);
        stateBuilder.setFieldErrors(this.errorMessages);
        // Reservation, rate plan, rooms and member flags are not set on this builder.
        stateBuilder.setLandeVoResponse(this.response).setHotelInfo(this.hotelInfo).setRoomStayCriteria(this.stayCriteria).setGuestExtras(this.stayDetailItems).setSearchToken(this.clientId);
        this.stateLiveData.postValue(stateBuilder.build());
    }
}

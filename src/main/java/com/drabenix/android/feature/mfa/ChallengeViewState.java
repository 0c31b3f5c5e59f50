/*
 * Immutable, parcelable snapshot of the MFA challenge screen: which step is showing, whether a
 * request is in flight, and two error maps. The static factories are the only builders the view
 * model uses; the factor, locked-out and verify variants return subtypes that carry the chosen
 * factor plus a phone number or time frame, while done() and ofLoading() build the base type with
 * null error maps. Because the view model keeps this object in a SavedStateHandle, writeToParcel
 * and the Parcel constructor must read and write the same four values in the same order.
 */
package com.drabenix.android.feature.mfa;

import android.os.Parcel;
import android.os.Parcelable;

import app.mfa.state.FactorMfaState;
import app.mfa.state.LockedOutMfaState;
import app.mfa.state.VerifyMfaState;

import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androiddata.service.webapi.model.Factor;

import configs.PhoneNumber;
import configs.TimeFrame;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ChallengeViewState implements Parcelable {
    public static final Parcelable.Creator<ChallengeViewState> CREATOR = new Creator<ChallengeViewState>() {
        @Override
        public ChallengeViewState createFromParcel(Parcel parcel) {
            return new ChallengeViewState(parcel);
        }

        @Override
        public ChallengeViewState[] newArray(int size) {
            return new ChallengeViewState[size];
        }
    };

    /**
     * Drives the activity's fragment switch, so every state built here must carry one of the four
     * ChallengeStep values to get a screen.
     */
    public final MFAChallengeViewModel.ChallengeStep step;
    public final boolean loading;
    /**
     * Per-field messages keyed by input name, for example "verificationCode" or "factorId" as set
     * by the view model.
     */
    public final Map<String, String> fieldErrors;
    /**
     * Messages not tied to one field, keyed by an error code such as "API_UNAVAILABLE" or
     * "GENERIC_ERROR".
     */
    public final Map<String, String> globalErrors;

    public ChallengeViewState(MFAChallengeViewModel.ChallengeStep step, boolean loading, Map<String, String> fieldErrors, Map<String, String> globalErrors) {
        this.step = step;
        this.loading = loading;
        this.fieldErrors = fieldErrors;
        this.globalErrors = globalErrors;
    }

    /**
     * Terminal state with no errors; the activity reacts to it by finishing with RESULT_OK, and
     * isFinished() checks for this step.
     */
    public static ChallengeViewState done() {
        return new ChallengeViewState(MFAChallengeViewModel.ChallengeStep.DONE, false, null, null);
    }

    /**
     * Convenience form of ofFactorWithErrors with empty, not null, error maps, so no errors are
     * reported for it.
     */
    public static ChallengeViewState ofFactor(Factor selectedFactor, PhoneNumber profile) {
        return ofFactorWithErrors(selectedFactor, profile, Collections.emptyMap(), Collections.emptyMap());
    }

    public static ChallengeViewState ofFactorWithErrors(Factor selectedFactor, PhoneNumber profile, Map<String, String> fieldErrors, Map<String, String> globalErrors) {
        return new FactorMfaState(selectedFactor, profile, false, fieldErrors, globalErrors);
    }

    /**
     * Used by the view model when verification reports an unexpected failure; both error maps are
     * empty and loading is false.
     */
    public static LockedOutMfaState empty() {
        return new LockedOutMfaState(false, Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Built after a code has been requested, pairing the selected factor with the configured
     * code-validity time frame.
     */
    public static VerifyMfaState ofGuest(Factor selectedFactor, TimeFrame profile) {
        return ofGuestWithErrors(selectedFactor, profile, Collections.emptyMap(), Collections.emptyMap());
    }

    public static VerifyMfaState ofGuestWithErrors(Factor selectedFactor, TimeFrame profile, Map<String, String> fieldErrors, Map<String, String> globalErrors) {
        return new VerifyMfaState(selectedFactor, profile, false, fieldErrors, globalErrors);
    }

    /**
     * Keeps the current step while showing the spinner, so the activity stays on the same
     * fragment; error maps are null, which clears any earlier messages.
     */
    public static ChallengeViewState ofLoading(MFAChallengeViewModel.ChallengeStep step) {
        return new ChallengeViewState(step, true, null, null);
    }

    /**
     * True when either the field map or the global map has at least one entry.
     */
    public boolean hasErrors() {
        return CollectionUtils.isMapNotEmpty(this.fieldErrors) || CollectionUtils.isMapNotEmpty(this.globalErrors);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the standard value 0 applies.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order here is step, loading, field errors, global errors; the Parcel constructor reads
        // in exactly this order.
        ParcelUtils.writeEnum(parcel, this.step);
        ParcelUtils.writeBoolean(parcel, this.loading);
        ParcelUtils.writeMap(parcel, this.fieldErrors);
        ParcelUtils.writeMap(parcel, this.globalErrors);
    }

    public ChallengeViewState(Parcel parcel) {
        this.step = ParcelUtils.readEnum(parcel, MFAChallengeViewModel.ChallengeStep.class);
        this.loading = UnboxingUtils.unboxBoolean(ParcelUtils.readBoolean(parcel));
        // Maps are always rebuilt as fresh HashMaps on restore, so a restored state never shares a
        // map instance with the one that was written.
        this.fieldErrors = new HashMap();
        ParcelUtils.readMap(parcel, this.fieldErrors, String.class.getClassLoader());
        this.globalErrors = new HashMap();
        ParcelUtils.readMap(parcel, this.globalErrors, String.class.getClassLoader());
    }
}

/*
 * Carries the details of a login attempt: a login type, username and password, plus an
 * authentication token and an application instance id. isValid reports whether both username and
 * password are present. The class is Parcelable, writing its five strings in a fixed order that
 * readFromParcel repeats.
 */
package com.drabenix.androiddata.service.webapi.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabenix.androidcommon.util.ParcelUtils;
import com.drabenix.androidcommon.util.StringUtils;

public class LoginCriteria implements Parcelable {

    /**
     * Single-letter codes meant for setType, one each for manual, remember, background and
     * fingerprint logins. The type field is not limited to these values.
     */
    public static final String LOGIN_TYPE_MANUAL = "d";
    public static final String LOGIN_TYPE_REMEMBER = "r";
    public static final String LOGIN_TYPE_BACKGROUND = "b";
    public static final String LOGIN_TYPE_FINGERPRINT = "f";

    private String type;
    private String username;
    private String password;
    private String authenticationToken;
    private String applicationInstanceId;

    public LoginCriteria() {
    }

    /**
     * Leaves type, token and instance id null for callers to set separately.
     */
    public LoginCriteria(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getApplicationInstanceId() {
        return applicationInstanceId;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public String getPassword() {
        return password;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    /**
     * True only when neither username nor password is empty by StringUtils.isEmpty2. The token and
     * instance id play no part, so criteria holding only a token report false.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty2(username) && !StringUtils.isEmpty2(password);
    }

    public void setApplicationInstanceId(String applicationInstanceId) {
        this.applicationInstanceId = applicationInstanceId;
    }

    public void setAuthenticationToken(String authenticationToken) {
        this.authenticationToken = authenticationToken;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here (type, username, password, token, instance id) is the parcel layout and must
     * match readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeString(dest, this.type);
        ParcelUtils.writeString(dest, this.username);
        ParcelUtils.writeString(dest, this.password);
        ParcelUtils.writeString(dest, this.authenticationToken);
        ParcelUtils.writeString(dest, this.applicationInstanceId);
    }

    public void readFromParcel(Parcel in) {
        this.type = ParcelUtils.readString(in);
        this.username = ParcelUtils.readString(in);
        this.password = ParcelUtils.readString(in);
        this.authenticationToken = ParcelUtils.readString(in);
        this.applicationInstanceId = ParcelUtils.readString(in);
    }

    public LoginCriteria(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Looked up by name by Android when unparceling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<LoginCriteria> CREATOR = new Parcelable.Creator<LoginCriteria>() {
        @Override
        public LoginCriteria createFromParcel(Parcel source) {
            return new LoginCriteria(source);
        }

        @Override
        public LoginCriteria[] newArray(int size) {
            return new LoginCriteria[size];
        }
    };
}

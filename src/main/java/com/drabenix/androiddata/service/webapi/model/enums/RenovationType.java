/*
 * Renovation kinds, each tied to an int display-name identifier from AppDayStrings that
 * getDisplayNameId returns.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

import resources.AppDayStrings;

public enum RenovationType {
    ROOMS(AppDayStrings.renovationRooms),
    LOBBY(AppDayStrings.renovationLobby),
    NEW(AppDayStrings.renovationNew),
    FULLY(AppDayStrings.renovationFully);

    /**
     * Set once per constant at class load and never changed.
     */
    private final int displayNameId;

    RenovationType(int displayNameId) {
        this.displayNameId = displayNameId;
    }

    public int getDisplayNameId() {
        return displayNameId;
    }
}

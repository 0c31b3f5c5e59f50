package com.drabenix.android.util.firebase

/**
 * The user attributes FirebaseUtil.updateUserAttributes logs: [label] is the member's loyalty
 * program id, logged as the ProgramId user property when present.
 */
data class EventLabel(val label: String?)

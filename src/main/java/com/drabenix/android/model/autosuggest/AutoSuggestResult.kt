/*
 * Holds an optional paging header alongside a list of suggestion results.
 */
package com.drabenix.android.model.autosuggest

import com.drabenix.androiddata.service.webapi.model.autosuggest.Header

data class AutoSuggestResult(var header: Header? = null, var results: List<Result> = listOf())

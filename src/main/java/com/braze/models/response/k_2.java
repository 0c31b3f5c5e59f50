/*
 * Tests one slot of the held JSONArray: invoke casts its argument to Number, reads that index, and
 * returns TRUE only for a String.
 */
package com.braze.models.response;

import functions.ClickHandler;

import org.json.JSONArray;

public final class k_2 implements ClickHandler {
  public final JSONArray a;

  public k_2(JSONArray jSONArray) {
    this.a = jSONArray;
  }

  @Override
  public final Object invoke(Object obj) {
    // opt gives null for an index outside the array, so such an index yields FALSE rather than
    // throwing.
    obj = this.a.opt(((Number) obj).intValue());
    if (!(obj instanceof String)) {
      return Boolean.FALSE;
    }
    return Boolean.TRUE;
  }
}

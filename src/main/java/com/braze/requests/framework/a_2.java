/*
 * Orders h_2 requests by passing their b fields, first argument's first, to
 * ComparisonUtils.compareValues.
 */
package com.braze.requests.framework;

import java.util.Comparator;

import comparisons.ComparisonUtils;

public final class a_2
implements Comparator<h_2> {
    @Override
    public final int compare(h_2 request, h_2 request2) {
      return ComparisonUtils.compareValues(request.b, request2.b);
    }
}

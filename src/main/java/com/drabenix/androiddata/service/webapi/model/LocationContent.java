/*
 * Groups a list of content items under a country, subdivision and city, as a Serializable value.
 */
package com.drabenix.androiddata.service.webapi.model;

import util.ObjectsUtil;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LocationContent implements Serializable {
    private static final long serialVersionUID = 1L;
	private String country;
	private String subdivision;
	private String city;
	private List<LocationContentItem> content;

	/**
	 * Equality and hashCode use only country, subdivision and city. Two instances with different
	 * content lists still compare equal, and both methods must keep using the same three fields.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (!(o instanceof LocationContent)) {
			return false;
		}

		final LocationContent that = (LocationContent) o;

		return ObjectsUtil.equal(country, that.country) &&
				ObjectsUtil.equal(subdivision, that.subdivision) &&
				ObjectsUtil.equal(city, that.city);
	}

	@Override
	public int hashCode() {
		return ObjectsUtil.hash(country, subdivision, city);
	}
}

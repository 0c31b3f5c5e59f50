/*
 * A node in a tree of search locations, each with a name, an address, a level (country,
 * subdivision or city) and child nodes. Equality and hashCode use the name alone, which is how
 * addChild keeps one child per name. toSearchQuery turns the node's address into comma-separated
 * query text chosen by its level.
 */
package com.drabenix.android.model;

import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androiddata.service.webapi.model.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchLocation {
    public enum SearchLocationType {
        COUNTRY,
        SUBDIVISION,
        CITY
    }

    private String name;
    private Address address;
    private SearchLocationType type;
    private List<SearchLocation> children = new ArrayList<>();

    public SearchLocation(String name) {
        setName(name);
    }

    public SearchLocation(Address address, SearchLocationType type) {
        setAddress(address);
        setType(type);
    }

    public SearchLocation(String name, Address address, SearchLocationType type) {
        setName(name);
        setAddress(address);
        setType(type);
    }

    private String buildCitySearchQueryString() {
        // The subdivision is left out when isEmpty2 reports it empty; city A, subdivision B and
        // country C give "A, B, C", and without B the result is "A, C".
        if(StringUtils.isEmpty2(getAddress().getSubdivision())) {
            return String.format("%s, %s", getAddress().getCity(), getAddress().getCountry());
        } else {
            return String.format("%s, %s, %s", getAddress().getCity(), getAddress().getSubdivision(), getAddress().getCountry());
        }
    }

    public SearchLocation addChild(SearchLocation child) {
        // Matching is by name only, so adding a child whose name is already present returns the
        // existing node, and the passed node, with its own address and children, is not stored.
        if(children.contains(child)) {
            return children.get(children.indexOf(child));
        } else {
            children.add(child);
            return child;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null || getClass() != obj.getClass()) return false;
        SearchLocation that = (SearchLocation) obj;
        if(!Objects.equals(getName(), that.getName())) return false;
        return true;
    }

    public Address getAddress() {
        return address;
    }

    public List<SearchLocation> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public SearchLocationType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Built from the name alone so it agrees with equals; a null name hashes to 31.
        return 31 + (name == null ? 0 : name.hashCode());
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setChildren(List<SearchLocation> children) {
        this.children = children;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(SearchLocationType type) {
        this.type = type;
    }

    public String toSearchQuery() {
        // Needs both type and address set; the name-only constructor leaves them null, and
        // switching on a null enum throws NullPointerException.
        switch(getType()) {
            case CITY:
                return buildCitySearchQueryString();
            case SUBDIVISION:
                return String.format("%s, %s", getAddress().getSubdivision(), getAddress().getCountry());
            case COUNTRY:
                return getAddress().getCountry();
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return getName();
    }
}

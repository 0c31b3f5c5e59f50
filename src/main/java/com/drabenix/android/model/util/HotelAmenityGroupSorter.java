/*
 * Orders hotel amenity groups by the per-group priority numbers in the app configuration. Callers
 * bundle the groups and the Configs into SortParameters. sort copies the groups into a new list,
 * sorts that copy only when an amenities configuration is present, and returns it, with debug logs
 * before and after.
 */
package com.drabenix.android.model.util;

import com.drabenix.androidcommon.util.Logger2;
import com.drabenix.androiddata.service.webapi.model.HotelAmenityGroup;

import configs.Configs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class HotelAmenityGroupSorter {
    private HotelAmenityGroupSorter() {
    }

    public static List<HotelAmenityGroup> sort(SortParameters sortParameters) {
        Logger2.debug("HotelAmenityGroupSorter#sort(SortParameters)");
        final Configs configs = sortParameters.getConfigurations();
        // Copying leaves the caller's collection untouched and gives Collections.sort a List it
        // can reorder.
        final ArrayList<HotelAmenityGroup> hotelAmenityGroups = new ArrayList<>(sortParameters.getHotelAmenityGroups());

        Logger2.debug("Before: " + hotelAmenityGroups.toString());

        // Without configuration or amenities settings, the copy is returned in the collection's
        // own iteration order.
        if(sortParameters.getConfigurations() != null && configs.getAmenities() != null) {
            final Map<String, Integer> amenityGroupPriority = configs.getAmenities()
                    .getAmenityGroupPriority();

            // Groups without a configured priority go last
            Collections.sort(hotelAmenityGroups, new Comparator<HotelAmenityGroup>() {
                @Override
                public int compare(HotelAmenityGroup lhs, HotelAmenityGroup rhs) {
                    // Lookups use the group id. For example, priorities {A=2, B=1} turn groups [A,
                    // C, B] into [B, A, C]. Ties, including groups with no priority, keep their
                    // input order because Collections.sort is stable.
                    Integer lhsPriority = amenityGroupPriority.get(lhs.getId());
                    Integer rhsPriority = amenityGroupPriority.get(rhs.getId());

                    if(lhsPriority == null && rhsPriority == null) {
                        return 0;
                    }

                    if(lhsPriority == null) {
                        return 1;
                    }

                    if(rhsPriority == null) {
                        return -1;
                    }
                    
                    return lhsPriority.compareTo(rhsPriority);
                }
            });
        }
        Logger2.debug("After: " + hotelAmenityGroups.toString());
        return hotelAmenityGroups;
    }

    /**
     * Mutable holder for the two inputs. sort needs the group collection to be non-null, while a
     * null Configs only skips the sorting.
     */
    public static class SortParameters {
        private Collection<HotelAmenityGroup> hotelAmenityGroups;
        private Configs configurations;

        public SortParameters() {}

        public SortParameters(Collection<HotelAmenityGroup> hotelAmenityGroups, Configs configurations) {
            this.hotelAmenityGroups = hotelAmenityGroups;
            this.configurations = configurations;
        }

        public Configs getConfigurations() {
            return configurations;
        }

        public Collection<HotelAmenityGroup> getHotelAmenityGroups() {
            return hotelAmenityGroups;
        }

        public void setConfigurations(Configs configurations) {
            this.configurations = configurations;
        }

        public void setHotelAmenityGroups(List<HotelAmenityGroup> hotelAmenityGroups) {
            this.hotelAmenityGroups = hotelAmenityGroups;
        }
    }
}

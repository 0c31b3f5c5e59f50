/*
 * Declares a collection of hotel items that can be added with a rate period, removed, updated or
 * cleared.
 */
package app.cluster;

import app.reservation5.Hotel2;
import app.reservation5.ReservationFilter;

public interface ClusterItemCollection {
    void addItem(Hotel2 h, ReservationFilter.Period2 dayRate);
    void removeItem(Hotel2 hotel);
    void updateItem(Hotel2 h);

    /**
     * Removes all items from the collection.
     */
    void clear();
}

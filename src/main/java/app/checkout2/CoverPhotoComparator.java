/*
 * Orders hotel images so those flagged as cover photos sort first; a null flag counts as not
 * cover, and every other pair compares equal.
 */
package app.checkout2;

import com.drabenix.androiddata.service.webapi.model.HotelImage;

import java.util.Comparator;

public class CoverPhotoComparator implements Comparator<HotelImage> {
  @Override
  public int compare(HotelImage first, HotelImage second) {
    if (first.getIsCoverPhoto() != null && first.getIsCoverPhoto()) {
      return second.getIsCoverPhoto() != null && second.getIsCoverPhoto() ? 0 : -1;
    } else if (second.getIsCoverPhoto() != null && second.getIsCoverPhoto()) {
      return 1;
    }

    return 0;
  }
}

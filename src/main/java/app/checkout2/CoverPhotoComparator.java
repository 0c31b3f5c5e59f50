package app.checkout2;

import com.drabenix.androiddata.service.webapi.model.HotelImage;

import java.util.Comparator;

/**
 * Sorts cover photos ahead of other images. A null cover flag counts as not a cover photo.
 */
public class CoverPhotoComparator implements Comparator<HotelImage> {
  @Override
  public int compare(HotelImage image, HotelImage image2) {
    if (image.getIsCoverPhoto() != null && image.getIsCoverPhoto()) {
      return image2.getIsCoverPhoto() != null && image2.getIsCoverPhoto() ? 0 : -1;
    } else if (image2.getIsCoverPhoto() != null && image2.getIsCoverPhoto()) {
      return 1;
    }

    return 0;
  }
}

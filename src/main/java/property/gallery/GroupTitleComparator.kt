/*
 * Sorts map entries of image category groups and their catalogs by each group key's displayIndex,
 * in ascending order; equal indexes compare as zero.
 */
package property.gallery

import chi.mobile.model.ImageCatalog
import chi.mobile.model.ImageCategoryGroup

class GroupTitleComparator : Comparator<Map.Entry<ImageCategoryGroup, List<ImageCatalog>>> {

    override fun compare(
        o1: Map.Entry<ImageCategoryGroup, List<ImageCatalog>>,
        o2: Map.Entry<ImageCategoryGroup, List<ImageCatalog>>,
    ): Int {
        return compareValues(o1.key.displayIndex, o2.key.displayIndex)
    }
}

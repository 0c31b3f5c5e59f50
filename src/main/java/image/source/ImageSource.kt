/*
 * Fixed set of image origins, each with a lowercase string value.
 */
package image.source

enum class ImageSource(val value: String) {
    CAMERA("camera"),
    GALLERY("gallery"),
    SCREENSHOT("screenshot"),
    DEFAULT("default");
}

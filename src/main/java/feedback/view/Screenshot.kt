/*
 * Holds one image as either Base64 text or a content URI string, and turns it into a Base64 PNG
 * string or a Bitmap when asked. For URI sources, decodeUri reads the stream twice: first only the
 * bounds, to choose a power-of-two sample size from the screen size, then the pixels.
 * scaleThumbnail fits those pixels to the screen's shorter side, and roundBitmap rounds the
 * corners. encodeToBase64 compresses that result to PNG text. Parceling writes the source, the
 * type name and the flag in the order CREATOR reads them back.
 */
package feedback.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.view.WindowManager
import encoding.EncodingType
import java.io.ByteArrayOutputStream
import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow

/**
 * isDefaultImageSource defaults to true only for BASE64, but a caller or the parcel can set it to
 * any value, whatever the type.
 */
open class Screenshot(val imageSource: String, private val type: EncodingType, val isDefaultImageSource: Boolean = type == EncodingType.BASE64) : Parcelable {

    /**
     * Paints an opaque rounded rectangle with a 20px radius on a transparent canvas, then draws
     * the bitmap with SRC_IN, so only pixels inside that shape keep their colour and the corners
     * become transparent.
     */
    private fun roundBitmap(bitmap: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val color = 0xff424242.toInt()
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        val roundPx = 20.0F

        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = color
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)

        return output
    }

    /**
     * Returns null if opening or decoding fails before any bitmap is assigned, because a null
     * decode makes bitmap!! throw into the catch. If scaling throws after decoding, the unscaled
     * bitmap is returned instead.
     */
    private fun decodeUri(context: Context, imageUri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            context.contentResolver.openInputStream(imageUri).use {
                val screenSize = getScreenSize(context)

                val options = BitmapFactory.Options()
                // The bounds-only pass fills outWidth and outHeight without allocating pixels, so
                // the sample size is known before the real decode.
                options.inJustDecodeBounds = true
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                BitmapFactory.decodeStream(it, null, options)

                val sampleSize = calculateSampleSize(options, screenSize)

                val options2 = BitmapFactory.Options()
                options2.inPreferredConfig = Bitmap.Config.ARGB_8888
                options2.inSampleSize = sampleSize
                options2.inScaled = true
                // Together with inTargetDensity, this scales the decode by the ratio of the
                // screen's shorter side to the image's shorter side.
                options2.inDensity = Math.min(options.outWidth, options.outHeight)
                options2.inTargetDensity = Math.min(screenSize.x, screenSize.y)

                // A second stream is opened because the bounds pass consumed the first one.
                context.contentResolver.openInputStream(imageUri).use { inputStream ->
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options2)
                    bitmap = scaleThumbnail(bitmap!!, Math.min(screenSize.x, screenSize.y))
                }
            }
        } catch (t: Exception) {
            // a failure keeps whatever bitmap was produced so far
        }
        return bitmap
    }

    private fun encodeToBase64(context: Context): String? {
        return try {
            ByteArrayOutputStream().use {
                val uri = Uri.parse(imageSource)
                val bitmap = decodeUri(context, uri!!)
                if (bitmap == null) {
                    null
                } else {
                    // PNG is lossless, so the quality value 100 has no effect here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    Base64.encodeToString(it.toByteArray(), Base64.DEFAULT)
                }
            }
        } catch (t: Exception) {
            null
        }
    }

    private fun getScreenSize(context: Context): Point {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    /**
     * Example with a screen height of 1920 and a 4000x3000 image: ln(1920/4000)/ln(0.5) is about
     * 1.06, ceil gives 2, and 2^2 = 4, so the longer side decodes at 1000.
     */
    private fun calculateSampleSize(options: BitmapFactory.Options, screenSize: Point): Int {
        val height = options.outHeight
        val width = options.outWidth

        // Width is also compared against the screen height, so an image returns 1 only when both
        // of its sides fit within that height.
        if (height <= screenSize.y && width <= screenSize.y) {
            return 1
        }
        // Smallest power of two that brings the longer side within the screen height
        return 2.0.pow(ceil(ln(screenSize.y.toDouble() / max(height, width)) / ln(0.5))).toInt()
    }

    private fun scaleThumbnail(image: Bitmap, newWidth: Int): Bitmap {
        // Keeps the aspect ratio at the new width in integer math. For example, a 1000x750 image
        // with newWidth 1080 gives 750*1080/1000 = 810.
        val resizeScale: Int = image.height * newWidth / image.width
        val thumbImage: Bitmap = ThumbnailUtils.extractThumbnail(image, newWidth, resizeScale)
        return roundBitmap(thumbImage)
    }

    /**
     * BASE64 returns the stored text unchanged. URI decodes, scales, rounds and re-encodes the
     * image, and yields null on any failure.
     */
    fun getContent(context: Context): String? {
        return when(type) {
            EncodingType.BASE64 -> imageSource
            EncodingType.URI -> encodeToBase64(context)
        }
    }

    /**
     * The BASE64 branch decodes directly, with no scaling or rounding. Malformed Base64 throws
     * here, since nothing catches it, and undecodable bytes yield null.
     */
    fun toBitmap(context: Context): Bitmap? {
        return when(type) {
            EncodingType.BASE64 -> {
                val decodedString = Base64.decode(imageSource, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            }
            EncodingType.URI -> {
                val uri = Uri.parse(imageSource)
                decodeUri(context, uri!!)
            }
        }
    }
    
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order must match createFromParcel: source, enum name, then the flag as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(imageSource)
            writeString(type.name)
            writeInt(if (isDefaultImageSource) 1 else 0)
        }
    }
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Screenshot> {
            // Reads in the same order as writeToParcel. valueOf throws if the stored name is not
            // an EncodingType constant.
            override fun createFromParcel(parcel: Parcel): Screenshot {
                return Screenshot(
                        parcel.readString()!!,
                        EncodingType.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Screenshot?> {
                return arrayOfNulls(size)
            }
        }
    }
}

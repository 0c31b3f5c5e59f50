/*
 * Builds hotel thumbnail URLs and downloads images over HTTP. downloadBitmap reads the whole
 * response into memory and decodes it into a Bitmap. It keeps the result in a static cache keyed
 * by the URL string and shared by all callers, so a repeat request skips the network.
 * downloadImage goes a separate way, through fetch and Drawable.createFromStream, with no caching.
 * An IOException in either download is logged or printed, and the method returns null.
 */
package com.drabenix.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import androidx.collection.LruCache;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ImageUtil {

	/**
	 * Holds at most 100 bitmaps, because androidx LruCache counts each entry as size 1 unless
	 * sizeOf is overridden; the least recently used entry is evicted first.
	 */
	private static LruCache<String, Bitmap> imageCache = new LruCache<String, Bitmap>(100);

	/**
	 * For base B, hotel X12, state TX and image A2 the result is B/thumbnails/TX/X12/X12A2.JPG;
	 * nothing is escaped or trimmed, so a base ending in a slash gives a double slash.
	 */
	public static String getDrabeNixImageURL(String hotelCode, String hotelState, String imageCode, String galleryBaseURL) {
		StringBuilder retstr = new StringBuilder(galleryBaseURL);
		retstr.append("/thumbnails/").append(hotelState);
		retstr.append("/").append(hotelCode);
		retstr.append("/").append(hotelCode).append(imageCode).append(".JPG");
		return retstr.toString();
	}

	public static String getDrabeNixThumbnailURL(String hotelCode, String hotelState, String imageCode, String galleryBaseURL) {
		StringBuilder retstr = new StringBuilder(galleryBaseURL);
		retstr.append("/thumbnails/").append(hotelState);
		retstr.append("/").append(hotelCode);
		retstr.append("/").append(hotelCode).append(imageCode).append(".JPG");
		return retstr.toString();
	}

	/**
	 * Same layout with the fixed image code A1, giving B/thumbnails/TX/X12/X12A1.JPG for the
	 * example above.
	 */
	public static String getDrabeNixMainThumbnailURL(String hotelCode, String hotelState, String galleryBaseURL) {
		StringBuilder retstr = new StringBuilder(galleryBaseURL);
		retstr.append("/thumbnails/").append(hotelState);
		retstr.append("/").append(hotelCode);
		retstr.append("/").append(hotelCode).append("A1").append(".JPG");
		return retstr.toString();
	}

	/**
	 * Gets a bitmap from a passed url string and returns the bitmap.
	 * 
	 * @param url
	 *            A string containing an image url of a jpg or gif
	 * @return A bitmap represented in the passed url or null if a
	 *         problem occurs
	 */
	public static Bitmap downloadBitmap(String url, String cacheDir) {
		InputStream in = null;
		BufferedOutputStream out = null;
		Bitmap bMap = null;

		// url must be non-null, because toString is called on it before any try block; a cache hit
		// returns without opening a connection.
		if (imageCache.get(url.toString()) != null) {
			bMap = imageCache.get(url.toString());
			if (bMap != null) {
				return bMap;
			} else {
				imageCache.remove(url.toString());
			}
		}

		try {
			URL u = new URL(url);
			URLConnection conn = u.openConnection();
			conn.setUseCaches(true);

			in = new BufferedInputStream(conn.getInputStream(), 8192);

			final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			out = new BufferedOutputStream(dataStream, 8192);
			copy(in, out);
			out.flush();

			byte[] data = dataStream.toByteArray();

			// An empty body skips decoding, and the method returns null.
			if (data.length > 0) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 1 decodes at full resolution.
				options.inSampleSize = 1;
				bMap = BitmapFactory.decodeByteArray(data, 0, data.length,
						options);

				if (bMap != null) {
					// Only decoded bitmaps are cached, so a failed download or decode is tried
					// again on the next call.
					imageCache.put(url.toString(), bMap);
				}
			}

		} catch (IOException e) {
			Log.e("chandroid", "IOException: "+e);
		} finally {
			// Both streams are closed even after an exception, and closeStream swallows close
			// errors so they cannot replace the result.
			closeStream(in);
			closeStream(out);
		}
		return bMap;
	}

	private static void closeStream(InputStream stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static void closeStream(OutputStream stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1 and returns the number of bytes copied;
	 * neither stream is closed here.
	 */
	private static int copy(InputStream input, OutputStream output)
			throws IOException {
		byte[] stuff = new byte[1024];
		int read = 0;
		int total = 0;
		while ((read = input.read(stuff)) != -1) {
			output.write(stuff, 0, read);
			total += read;
		}
		return total;
	}

	public static Drawable downloadImage(String url) {
		Drawable d = null;
		InputStream in = null;
		try {
			in = (InputStream) fetch(url);
			// An IOException or MalformedURLException from fetch is printed, and d stays null.
			d = Drawable.createFromStream(in, "src");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeStream(in);
		}
		return d;
	}

	/**
	 * Gets the content of the url, which is expected to be an InputStream.
	 */
	private static Object fetch(String address) throws MalformedURLException,
			IOException {
		URL url = new URL(address);
		return url.getContent();
	}

}

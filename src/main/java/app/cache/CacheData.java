/*
 * Read side of an entry: a byte stream plus string-keyed header values.
 */
package app.cache;

import java.io.InputStream;
import java.util.Map;

public interface CacheData
{
	InputStream getData();

	Map<String, String> getHeaders();
}

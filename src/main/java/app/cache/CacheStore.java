/*
 * Keeps and fetches entries addressed by a key plus a lastModified string.
 */
package app.cache;

public interface CacheStore
{
	boolean store(String key, String lastModified, CachedResponse cachedResponse);

	CacheData load(String key, String lastModified);
}

/*
 * Bundles a body stream, an Expiry and a private copy of the headers into one value that
 * CacheStore.store takes.
 */
package app.cache;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CachedResponse
{
	private final InputStream stream;
	private final Expiry expiry;
	private final Map<String, String> headers;

	public CachedResponse(InputStream stream, Expiry expiry, Map<String, String> headers)
	{
		this.stream = stream;
		this.expiry = expiry;
		// Copies the caller's map, so later changes to it do not reach this object; null becomes
		// an empty map, so getHeaders never returns null.
		this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
	}

	public InputStream getStream()
	{
		return stream;
	}

	public Expiry getExpiry()
	{
		return expiry;
	}

	/**
	 * Returns the internal map itself, so changes made through it alter this response's headers.
	 */
	public Map<String, String> getHeaders() {
		return this.headers;
	}
}

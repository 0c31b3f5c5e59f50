/*
 * Wraps an optional expiry date; never() stores null, which makes getExpiresAt return null and
 * isExpired always false.
 */
package app.cache;

import java.util.Date;

public class Expiry
{
	private final Date expiresAt;

	private Expiry(Date expiresAt)
	{
		this.expiresAt = expiresAt;
	}

	public static Expiry of(Date date)
	{
		return new Expiry(date);
	}

	public static Expiry never()
	{
		return new Expiry(null);
	}

	public final Date getExpiresAt()
	{
		return expiresAt;
	}

	public boolean isExpired()
	{
		// Inclusive bound: a date equal to the current clock already counts as expired.
		return expiresAt != null && System.currentTimeMillis() >= expiresAt.getTime();
	}
}

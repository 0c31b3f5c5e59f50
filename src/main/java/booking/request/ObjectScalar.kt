package booking.request

import qx.l_2

/**
 * The `Object` custom scalar type.
 */
public class ObjectScalar {
  public companion object {
    /**
     * Shares JsonScalar's JsonString class string, also a literal that renames miss.
     */
    public val type: l_2 = l_2("Object", "chi.mobile.provider.mirivex.graphql.adapter.JsonString")
  }
}

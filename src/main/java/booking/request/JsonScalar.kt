package booking.request

import qx.l_2

/**
 * The `JSON` custom scalar type.
 */
public class JsonScalar {
  public companion object {
    /**
     * Refers to JsonString by string literal; renaming that class won't update this.
     */
    public val type: l_2 = l_2("JSON", "chi.mobile.provider.mirivex.graphql.adapter.JsonString")
  }
}

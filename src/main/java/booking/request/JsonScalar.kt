package booking.request

import com.apollographql.apollo.api.CustomScalarType

/**
 * The `JSON` custom scalar type.
 */
public class JsonScalar {
  public companion object {
    /**
     * Refers to JsonString by string literal; renaming that class won't update this.
     */
    public val type: CustomScalarType = CustomScalarType("JSON", "chi.mobile.provider.mirivex.graphql.adapter.JsonString")

    /**
     * The same type under the name the adapters and the client's scalar registration use.
     */
    public val jsonType: CustomScalarType get() = type
  }
}

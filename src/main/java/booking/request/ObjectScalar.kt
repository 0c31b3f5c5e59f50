/*
 * Declares the GraphQL Object custom scalar for the Apollo client.
 */
package booking.request

import com.apollographql.apollo.api.CustomScalarType

/**
 * The `Object` custom scalar type.
 */
public class ObjectScalar {
  public companion object {
    /**
     * Maps to the same class name as JsonScalar.type.
     */
    public val objectType: CustomScalarType = CustomScalarType("Object", "chi.mobile.provider.mirivex.graphql.adapter.JsonString")
  }
}

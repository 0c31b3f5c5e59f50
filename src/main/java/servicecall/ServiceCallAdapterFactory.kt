package servicecall

import app.api.ServiceResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Lets Retrofit interfaces return ServiceCall<T>. The body of an error reply is parsed with the
 * same converter as a success body, since the web API sends its input and output errors there.
 */
class ServiceCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != ServiceCall::class.java) {
            return null
        }
        require(returnType is ParameterizedType) { "ServiceCall return type must be parameterized as ServiceCall<Foo>" }
        val responseType = getParameterUpperBound(0, returnType)
        val errorConverter = retrofit.responseBodyConverter<Any>(responseType, annotations)
        return Adapter(responseType, errorConverter)
    }

    private class Adapter<T>(
        private val responseType: Type,
        private val errorConverter: Converter<ResponseBody, T>
    ) : CallAdapter<T, ServiceCall<T>> {
        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): ServiceCall<T> = RetrofitServiceCall(call, errorConverter)
    }

    private class RetrofitServiceCall<T>(
        private val call: Call<T>,
        private val errorConverter: Converter<ResponseBody, T>
    ) : ServiceCall<T> {
        override fun execute(): ServiceResponse<T> {
            val response = call.execute()
            val body = if (response.isSuccessful) {
                response.body()
            } else {
                // An error body that cannot be parsed leaves the body null.
                response.errorBody()?.use { errorBody ->
                    try {
                        errorConverter.convert(errorBody)
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            return ServiceResponse(response.code(), body)
        }
    }
}

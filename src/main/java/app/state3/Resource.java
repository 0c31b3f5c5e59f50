/*
 * Carries the state of an asynchronous request: a status plus optional data, exception and error
 * map. Static factories build the loading, success and failure shapes. Equality over all four
 * fields lets two snapshots be compared as values.
 */
package app.state3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class Resource<T> {

   public enum Status {
      LOADING,
      SUCCESS,
      FAILURE,
      EMPTY
   }

   @NonNull private Status status;
   @Nullable private T data;
   @Nullable private Exception error;
   @Nullable private Map<String, String> errors;

   public Resource(@NonNull Status status,
                   @Nullable T data,
                   @Nullable Exception e,
                   @Nullable Map<String, String> errors) {
      this.status = status;
      this.data = data;
      this.error = e;
      this.errors = errors;
   }

   /**
    * Builds a FAILURE result with no data, and either cause may be null. LandeVoFetcher, for
    * example, passes an exception with no map when the call throws, and a map with no exception
    * when the service reports errors.
    */
   public static <T> Resource<T> error(Exception e, Map<String, String> errors) {
      return new Resource<>(Status.FAILURE, null, e, errors);
   }

   public static <T> Resource<T> loading() {
      return new Resource<>(Status.LOADING, null, null, null);
   }

   public static <T> Resource<T> success(T t) { return new Resource<>(Status.SUCCESS, t, null, null); }

   @Nullable public T getData() {
      return data;
   }

   @Nullable public Map<String, String> getErrors() {
      return errors;
   }

   @Nullable public Exception getError() {
      return error;
   }

   @NonNull public Status getStatus() {
      return status;
   }

   /**
    * Two resources are equal when their status, data, exception and error map all match, with two
    * nulls counting as equal. The getClass check means a subclass instance never equals a plain
    * Resource.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Resource<?> resource = (Resource<?>) o;

      if (status != resource.status) return false;
      if (data != null ? !data.equals(resource.data) : resource.data != null) return false;
      if (error != null ? !error.equals(resource.error) : resource.error != null) return false;
      return errors != null ? errors.equals(resource.errors) : resource.errors == null;

   }

   /**
    * Folds the same four fields with the multiply-by-31 scheme, each null field contributing 0, so
    * resources that are equal under equals always hash alike.
    */
   @Override
   public int hashCode() {
      int result = status.hashCode();
      result = 31 * result + (data != null ? data.hashCode() : 0);
      result = 31 * result + (error != null ? error.hashCode() : 0);
      result = 31 * result + (errors != null ? errors.hashCode() : 0);
      return result;
   }
}

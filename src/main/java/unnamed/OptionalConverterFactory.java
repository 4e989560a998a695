/*
 * Lets REST responses be declared as java.util.Optional<T>: the factory asks the RestClient for a
 * converter for T and wraps that converter's result.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

public final class OptionalConverterFactory extends BodyConverter.Factory {
  public static final OptionalConverterFactory INSTANCE = new OptionalConverterFactory();

  @Override
  public final BodyConverter<ResponseContent, ?> responseBodyConverter(
      Type type, Annotation[] annotations, RestClient retrofit) {
    // Returning null tells the caller that this factory does not handle the type.
    if (TypeUtils.rawType(type) != Optional.class) {
      return null;
    }
    // Takes T from Optional<T>, for example User from Optional<User>; a raw Optional is not a
    // ParameterizedType, so the cast throws.
    Type innerType = TypeUtils.parameterUpperBound(0, (ParameterizedType) type);
    BodyConverter<ResponseContent, Object> delegate = retrofit.responseBodyConverter(innerType, annotations);
    return new OptionalConverter<>(delegate);
  }

  public static final class OptionalConverter<T> implements BodyConverter<ResponseContent, Optional<T>> {
    public final BodyConverter<ResponseContent, T> delegate;

    public OptionalConverter(BodyConverter<ResponseContent, T> delegate) {
      this.delegate = delegate;
    }

    @Override
    public final Optional<T> convert(ResponseContent value) throws IOException {
      // A null from the delegate becomes Optional.empty() instead of null.
      return Optional.ofNullable(delegate.convert(value));
    }
  }
}

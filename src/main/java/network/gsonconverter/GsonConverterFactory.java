/*
 * Supplies Retrofit with converters that turn Java objects into JSON request bodies and JSON
 * response bodies back into objects, both using one Gson instance. For each call's declared type,
 * a TypeAdapter is looked up from Gson and handed to a request or response converter, which does
 * the actual streaming.
 */
package network.gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@link Converter.Factory} that converts request and response bodies with Gson.
 */
public final class GsonConverterFactory extends Converter.Factory {

  /**
   * Shared by every converter this factory creates, so adapters and settings configured on this
   * Gson apply to both directions.
   */
  private final Gson gson;

  public static GsonConverterFactory create() {
    return create(new Gson());
  }

  public static GsonConverterFactory create(Gson gson) {
    // Rejecting null here makes a bad setup fail at creation rather than at the first body
    // conversion.
    if (gson == null) throw new NullPointerException("gson == null");
    return new GsonConverterFactory(gson);
  }

  private GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  @Override public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                        Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
      Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }
}

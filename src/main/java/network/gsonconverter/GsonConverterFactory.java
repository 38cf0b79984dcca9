package network.gsonconverter;

import d.b.d.e_2;
import d.b.d.t;

import i.h0;
import i.j0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.h_2;
import l.u;

/**
 * A {@link h_2.a} that converts request and response bodies with Gson.
 */
public final class GsonConverterFactory extends h_2.a {

  /**
   * Shared by every converter this factory builds, so all bodies go through one configured
   * instance.
   */
  private final e_2 gson;

  public static GsonConverterFactory create() {
    return g(new e_2());
  }

  /**
   * Rejects null here, so a missing instance fails at setup instead of at the first conversion.
   */
  public static GsonConverterFactory g(e_2 gson) {
    if (gson == null) throw new NullPointerException("gson == null");
    return new GsonConverterFactory(gson);
  }

  private GsonConverterFactory(e_2 gson) {
    this.gson = gson;
  }

  /**
   * Both converters use the same adapter lookup for the target type. The annotation arrays and the
   * third argument are ignored.
   */
  @Override public h_2<?, h0> c(Type type,
                                                        Annotation[] parameterAnnotations, Annotation[] methodAnnotations, u retrofit) {
    t<?> adapter = gson.k(d.b.d.x.a.b(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override public h_2<j0, ?> d(Type type, Annotation[] annotations,
      u retrofit) {
    t<?> adapter = gson.k(d.b.d.x.a.b(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }
}

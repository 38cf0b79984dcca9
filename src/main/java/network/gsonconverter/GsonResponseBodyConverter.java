package network.gsonconverter;

import d.b.d.e_2;
import d.b.d.k_2;
import d.b.d.t;

import i.j0;

import java.io.IOException;

import l.h_2;

final class GsonResponseBodyConverter<T> implements h_2<j0, T> {
  private final e_2 gson;
  private final t<T> adapter;

  GsonResponseBodyConverter(e_2 gson, t<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T a(j0 value) throws IOException {
    d.b.d.y.a jsonReader = gson.o(value.a());
    try {
      T result = adapter.b(jsonReader);
      // Trailing content after the first value is rejected rather than silently dropped.
      if (jsonReader.f0() != d.b.d.y.b_2.END_DOCUMENT) {
        throw new k_2("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      value.close();
    }
  }
}

package network.gsonconverter;

import d.b.d.e_2;
import d.b.d.t;

import i.b0;
import i.h0;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import l.h_2;

final class GsonRequestBodyConverter<T> implements h_2<T, h0> {
  /**
   * Bodies are always written as UTF-8, which matches the charset declared in this media type.
   */
  private static final b0 MEDIA_TYPE = b0.b("application/json; charset=UTF-8");
  private static final Charset UTF8 = Charset.forName("UTF-8");

  private final e_2 gson;
  private final t<T> adapter;

  GsonRequestBodyConverter(e_2 gson, t<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public h0 a(T value) throws IOException {
    j.c_2 buffer = new j.c_2();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.u0(), UTF8);
    d.b.d.y.c_2 jsonWriter = gson.p(writer);
    adapter.d(jsonWriter, value);
    // Must come before the buffer is read below, so nothing written is still held in the writer
    // chain.
    jsonWriter.close();
    return h0.c(MEDIA_TYPE, buffer.x0());
  }
}

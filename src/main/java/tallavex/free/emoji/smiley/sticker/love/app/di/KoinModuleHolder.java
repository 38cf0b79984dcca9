package tallavex.free.emoji.smiley.sticker.love.app.di;

public final class KoinModuleHolder {

  public static final KoinModuleHolder INSTANCE = new KoinModuleHolder();
  /**
   * Built once when the class loads; every getKoinModule call returns this same module object.
   */
  private static final k.b.c.i.a koinModule = k.b.d.a.b(false, false, ModuleDefinition.INSTANCE, 3, null);

  private KoinModuleHolder() {
  }

  public final k.b.c.i.a getKoinModule() {
    return koinModule;
  }
}

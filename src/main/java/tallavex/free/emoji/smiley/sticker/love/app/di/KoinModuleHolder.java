/*
 * Builds the app's Koin module once, when this class is initialised, by running ModuleDefinition
 * against it, and returns that same Module to every caller of getKoinModule.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

public final class KoinModuleHolder {

  public static final KoinModuleHolder INSTANCE = new KoinModuleHolder();
  private static final org.koin.core.module.Module koinModule = org.koin.dsl.ModuleKt.module(false, false, ModuleDefinition.INSTANCE);

  private KoinModuleHolder() {
  }

  public final org.koin.core.module.Module getKoinModule() {
    return koinModule;
  }
}

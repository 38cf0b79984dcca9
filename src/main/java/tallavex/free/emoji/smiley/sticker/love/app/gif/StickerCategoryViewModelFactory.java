package tallavex.free.emoji.smiley.sticker.love.app.gif;

import androidx.lifecycle.w;
import androidx.lifecycle.z;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.AuthViewModel;

public final class StickerCategoryViewModelFactory extends Lambda implements Function0 {
    final k.b.c.k.a qualifier;
    final z owner;
    final Function0 parameters;

    /**
     * super(0) gives the Lambda arity zero. The fragment passes null for both qualifier and
     * parameters.
     */
    public StickerCategoryViewModelFactory(z owner, k.b.c.k.a qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final w invoke() {
        // Runs once, on the fragment's first getViewModel() call, through its lazy delegate.
        return k.b.b.a.e.a.b_2.b(this.owner, Reflection.a(AuthViewModel.class), this.qualifier, this.parameters);
    }
}

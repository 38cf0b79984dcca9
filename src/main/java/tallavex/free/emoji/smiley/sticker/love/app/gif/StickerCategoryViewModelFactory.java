/*
 * A Koin-backed Function0 that yields the AuthViewModel for a ViewModelStoreOwner.
 * StickerCategoryFragment wraps it in a lazy delegate, so invoke runs on the first getViewModel
 * call and returns the view model kept for that owner, using the given qualifier and parameters,
 * either of which may be null.
 */
package tallavex.free.emoji.smiley.sticker.love.app.gif;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.AuthViewModel;

public final class StickerCategoryViewModelFactory extends Lambda implements Function0 {
    final org.koin.core.qualifier.Qualifier qualifier;
    final ViewModelStoreOwner owner;
    final Function0 parameters;

    public StickerCategoryViewModelFactory(ViewModelStoreOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        // super(0) sets the lambda's arity: invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        return ViewModelCompat.getViewModel(this.owner, AuthViewModel.class, this.qualifier, this.parameters);
    }
}

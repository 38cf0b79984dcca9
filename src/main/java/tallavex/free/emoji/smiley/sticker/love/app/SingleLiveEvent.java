package tallavex.free.emoji.smiley.sticker.love.app;

import android.util.Log;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r;
import androidx.lifecycle.s;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each new value to the observer only once.
public final class SingleLiveEvent<T> extends r<T> {
    private static final String TAG = "SingleLiveEvent";
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void f(l_2 owner, final s<? super T> observer) {
        if (e()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        super.f(owner, new s<T>() {
            @Override
            public final void a(T t) {
                // Only the first wrapper to clear the flag delivers, so with several observers a
                // value reaches just one of them.
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.a(t);
                }
            }
        });
    }

    @Override
    public void k(T value) {
        // The flag is set before dispatch so the wrapper sees it when the value arrives.
        this.pending.set(true);
        super.k(value);
    }
}

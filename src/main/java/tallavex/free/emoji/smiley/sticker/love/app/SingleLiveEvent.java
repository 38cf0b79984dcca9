/*
 * A LiveData that hands each value set through setValue to an observer only once, so a value that
 * has already been consumed is not redelivered to an observer that attaches later. setValue raises
 * a shared pending flag, and each observer is wrapped so that it forwards a change only if it
 * clears that flag first.
 */
package tallavex.free.emoji.smiley.sticker.love.app;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each new value to the observer only once.
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // Only one wrapper can clear the flag per value, so any extra observer misses values the
        // first one consumed.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        // The flag is raised before super.setValue dispatches to active observers, so a wrapper
        // finds it true; postValue also reaches this method on the main thread.
        this.pending.set(true);
        super.setValue(value);
    }
}

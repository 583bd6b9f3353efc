/*
 * LiveData that hands each value set on it to observers at most once. setValue raises a shared
 * pending flag. Every observer is wrapped so that it runs only if it can atomically clear that
 * flag. An observer that re-subscribes, or a second observer, therefore never sees an old value
 * again.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class SingleLiveEvent<T>
    extends MutableLiveData<T>
{

    public final AtomicBoolean pending = new AtomicBoolean(false);

    public SingleLiveEvent()
    {
    }

    public static AtomicBoolean getPending(SingleLiveEvent event)
    {
        return event.pending;
    }

    @Override
    public void setValue(T t)
    {
        // The flag must be set before super.setValue, because super dispatches synchronously to
        // the wrapped observers, which test the flag.
        pending.set(true);
        super.setValue(t);
    }

    @Override
    public void observe(LifecycleOwner lifecycleowner, final Observer<? super T> observer)
    {
        hasActiveObservers();
        super.observe(lifecycleowner, new Observer<T>() {

            @Override
            public void onChanged(T value)
            {
                // Each value is delivered only once
                if (SingleLiveEvent.getPending(SingleLiveEvent.this).compareAndSet(true, false))
                {
                    observer.onChanged(value);
                }
            }
        });
    }
}

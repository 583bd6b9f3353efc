package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

import k.q.LifecycleOwner;
import k.q.MutableLiveData;
import k.q.Observer;

/**
 * LiveData that hands each set value to an observer once, so re-subscribing or recreating a screen
 * doesn't replay it.
 */
public class SingleLiveEvent<T>
    extends MutableLiveData<T>
{

    public final AtomicBoolean pending = new AtomicBoolean(false);

    public SingleLiveEvent()
    {
    }

    public static AtomicBoolean getPending(SingleLiveEvent singlelivevent)
    {
        return singlelivevent.pending;
    }

    @Override
    public void b(T t)
    {
        // Raised before dispatch so the wrapping observer below sees a pending value.
        pending.set(true);
        super.b(t);
    }

    @Override
    public void observe(LifecycleOwner lifecycleowner, final Observer<? super T> observer)
    {
        c();
        super.observe(lifecycleowner, new Observer<T>() {

            @Override
            public void onChanged(T obj)
            {
                // Each value is delivered only once
                if (SingleLiveEvent.getPending(SingleLiveEvent.this).compareAndSet(true, false))
                {
                    // With several observers, only the first one to win the compareAndSet gets the
                    // value.
                    observer.onChanged(obj);
                }
            }
        });
    }
}

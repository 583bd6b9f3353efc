/*
 * Stand-in for androidx.lifecycle:lifecycle-livedata-ktx (not served here): the LiveData.map
 * extension, which is Transformations.map, and the LiveData.observe extension taking a lambda.
 */
package androidx.lifecycle

inline fun <X, Y> LiveData<X>.map(crossinline transform: (X) -> Y): LiveData<Y> =
    Transformations.map(this) { transform(it) }

inline fun <T> LiveData<T>.observe(owner: LifecycleOwner, crossinline onChanged: (T) -> Unit): Observer<T> {
    val wrapped = Observer<T> { t -> onChanged(t) }
    observe(owner, wrapped)
    return wrapped
}

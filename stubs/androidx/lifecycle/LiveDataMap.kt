/*
 * Stand-in for androidx.lifecycle:lifecycle-livedata-ktx (not served here): the LiveData.map
 * extension, which is Transformations.map.
 */
package androidx.lifecycle

inline fun <X, Y> LiveData<X>.map(crossinline transform: (X) -> Y): LiveData<Y> =
    Transformations.map(this) { transform(it) }

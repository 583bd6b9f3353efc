/*
 * Base class for managers that keep items in a thread-safe map keyed by each item's unique id.
 * updateAllData replaces the whole set, dropping ids not in the new collection. The updateData
 * overloads only add or overwrite entries. Subclasses supply fetching and teardown.
 */
package app.core.manager;

import app.model.Expirable;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseDataManager<T extends Expirable>
    extends BaseInitialiser
{

    public AbstractMap<String, T> myDataMap;

    public BaseDataManager()
    {
        myDataMap = prepareDataMap();
    }

    private AbstractMap<String, T> prepareDataMap()
    {
        return new ConcurrentHashMap<>();
    }

    public abstract void destroyManager();

    public abstract T getAndFetch(String uniqueId);

    public Collection<T> getAllData()
    {
        // Returns the map's live values view, so later updates show through it.
        return myDataMap.values();
    }

    public T getDataObject(String uniqueId)
    {
        return myDataMap.get(uniqueId);
    }

    public AbstractMap<String, T> getMyDataMap()
    {
        return myDataMap;
    }

    /**
     * Example: map {A, B} with input [B, C] becomes {A, B, C} after the puts, then {B, C} after
     * retainAll. An empty input empties the map, and for duplicate ids the later item wins.
     * ConcurrentHashMap rejects a null unique id with a NullPointerException.
     */
    public synchronized void updateAllData(Collection<T> collection)
    {
        // Cleaning up old data
        HashSet uniqueIds = new HashSet();
        for (T expirable : collection)
        {
            uniqueIds.add(expirable.getUniqueId());
            myDataMap.put(expirable.getUniqueId(), expirable);
        }

        myDataMap.keySet().retainAll(uniqueIds);
    }

    public void updateData(T expirable)
    {
        myDataMap.put(expirable.getUniqueId(), expirable);
    }

    public void updateData(Collection<T> collection)
    {
        for (T expirable : collection)
        {
            myDataMap.put(expirable.getUniqueId(), expirable);
        }
    }
}

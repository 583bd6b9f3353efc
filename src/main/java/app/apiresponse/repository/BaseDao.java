/*
 * Runs raw SQL and transactions against an injected SQLiteDatabase and passes the resulting
 * cursors to an injected CursorHelper. Subclasses call query to handle rows one by one,
 * queryMapped to get a single value, and runInTransaction to group writes. The query helpers and
 * the transaction helper reach the handle through getDatabase, so a closed handle is swapped out
 * before use.
 */
package app.apiresponse.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.callback.ResponseConsumer;
import app.callback.ResponseMapper;
import app.callback.ValueSupplier;
import app.di3.ComponentFactory;
import app.util.CursorHelper;

/**
 * Base DAO class aimed at executing db queries more intuitively
 */
public class BaseDao {
    public CursorHelper executor;
    public SQLiteDatabase database;

    public SQLiteDatabase getDatabase() {
        if (!database.isOpen()) {
            // re-inject the fields so that a closed database gets replaced
            ComponentFactory.getInstance().getComponent().inject(this);
        }
        return database;
    }

    /**
     * An IllegalStateException from the query or the row walk is caught and dropped, so the
     * consumer simply receives fewer rows or none.
     */
    public void query(String query, ResponseConsumer<Cursor> consumer) {
        try {
            Cursor cursor = getDatabase().rawQuery(query, null);
            executor.forEachRow(cursor, consumer);
        } catch (IllegalStateException e) {
            e.toString();
        }
    }

    /**
     * Returns whatever executor.mapFirstRow yields for the cursor, or null when an
     * IllegalStateException is caught. Callers such as MiscDao.hasData treat null as no data.
     */
    public <T> T queryMapped(String query, ResponseMapper<T, Cursor> mapper) {
        try {
            Cursor cursor = getDatabase().rawQuery(query, null);
            return executor.mapFirstRow(cursor, mapper);
        } catch (IllegalStateException e) {
            e.toString();
        }
        return null;
    }

    /**
     * Marks the transaction successful only if the supplier returns without throwing, and always
     * ends it in finally, so a thrown exception rolls back every write made inside. The exception
     * is swallowed and 0 is returned; on success the supplier's value is returned.
     */
    public long runInTransaction(ValueSupplier<Long> supplier) {
        long ret = 0;
        try {
            getDatabase().beginTransaction();
            ret = supplier.get();
            getDatabase().setTransactionSuccessful();
            return ret;
        } catch (Exception e) {
            return ret;
        } finally {
            try {
                getDatabase().endTransaction();
            } catch (Exception e) {
                e.toString();
            }
        }
    }
}

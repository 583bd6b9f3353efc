/*
 * Serializes cache models to JSON with the injected Gson and wraps them in ContentValues for rows
 * of the miscellaneous table, then parses the data column back into a chosen model type. The
 * insert builders set createdTime, id, type_id and data, while toContentValues sets only
 * lastUpdatedTime and data, so an update leaves the key columns and creation time as they were.
 * Each typed reader builds a TypeToken for its model and hands it to readData. The gson field must
 * be set before any method is called.
 */
package app.apiresponse.orm;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlevio.accesscontrol.model.DisableFeatures;
import com.ixlevio.accesscontrol.model.PermissionsConfig;
import com.ixlevio.taltazo.model.TaltaZo;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.vehicle1.model.VehicleState;

import java.lang.reflect.Type;

import app.taltazo.certificate.PrepaidCard;

/**
 * Converts formats of Java objects and SQLite columns so that one can be stored into another
 */
public class CacheEntryConverter {
    /**
     * Used by every method in this class; it stays null until CacheEntryConverterInjector assigns
     * it.
     */
    public Gson gson;

    /**
     * Builds a brand-new row: createdTime is the current epoch milliseconds and id is the caller's
     * key, for example a Vehicle's unique id stored under type_id 0. lastUpdatedTime is left
     * unset.
     */
    public ContentValues toEntryValues(Object data, int entryTypeId, String id) {
        ContentValues cv = new ContentValues();
        long time = System.currentTimeMillis();
        cv.put("createdTime", time);
        cv.put("id", id);
        cv.put("type_id", entryTypeId);
        cv.put("data", gson.toJson(data));
        return cv;
    }

    public ContentValues toContentValues(Object data) {
        ContentValues cv = new ContentValues();
        cv.put("lastUpdatedTime", System.currentTimeMillis());
        cv.put("data", gson.toJson(data));
        return cv;
    }

    /**
     * Same shape as toEntryValues, except id is always the integer 0, which the TEXT column stores
     * as "0". Every row written through this method therefore shares that one id.
     */
    public ContentValues toPermissionsValues(PermissionsConfig data, int entryTypeId){
        ContentValues cv = new ContentValues();
        cv.put("createdTime", System.currentTimeMillis());
        cv.put("id", 0);
        cv.put("type_id", entryTypeId);
        cv.put("data", gson.toJson(data));
        return cv;
    }

    /**
     * Identical to toPermissionsValues apart from the parameter type.
     */
    public ContentValues toDisableFeaturesValues(DisableFeatures data, int entryTypeId){
        ContentValues cv = new ContentValues();
        cv.put("createdTime", System.currentTimeMillis());
        cv.put("id", 0);
        cv.put("type_id", entryTypeId);
        cv.put("data", gson.toJson(data));
        return cv;
    }

    /**
     * The typed readers differ only in their target type, and each cast matches the TypeToken it
     * passes in.
     */
    public PermissionsConfig toPermissionsConfig(Cursor cursor) {
        Type type = new TypeToken<PermissionsConfig>() {
        }.getType();
        return (PermissionsConfig) readData(cursor, type);
    }

    public DisableFeatures toDisableFeatures(Cursor cursor) {
        Type type = new TypeToken<DisableFeatures>() {
        }.getType();
        return (DisableFeatures) readData(cursor, type);
    }

    public Vehicle toVehicle(Cursor cursor) {
        Type type = new TypeToken<Vehicle>() {
        }.getType();
        return (Vehicle) readData(cursor, type);
    }

    public Wallet toWallet(Cursor cursor) {
        Type type = new TypeToken<Wallet>() {
        }.getType();
        return (Wallet) readData(cursor, type);
    }

    public PrepaidCard toPrepaidCard(Cursor cursor) {
        Type type = new TypeToken<PrepaidCard>() {
        }.getType();
        return (PrepaidCard) readData(cursor, type);
    }

    public VehicleState toVehicleState(Cursor cursor) {
        Type type = new TypeToken<VehicleState>() {
        }.getType();
        return (VehicleState) readData(cursor, type);
    }

    public TaltaZo toTaltaZo(Cursor cursor) {
        Type type = new TypeToken<TaltaZo>() {
        }.getType();
        return (TaltaZo) readData(cursor, type);
    }

    /**
     * Reads the data column of the cursor's current row, so the caller must already have moved the
     * cursor onto a row. A null column yields a null model, because Gson returns null for null
     * input.
     */
    public final Object readData(Cursor cursor, Type type) {
        String response = cursor.getString(cursor.getColumnIndex("data"));
        return gson.fromJson(response, type);
    }
}

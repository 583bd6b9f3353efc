package app.core.common.apiresponse.query;

/**
 * Builds the queries of the miscellaneous table. Row ids are never written into the SQL: the where
 * clause has a placeholder and args() gives its value.
 */
public class QueryMapper {

    /** Any one row, so a query on an empty table maps to no result. */
    public String buildQuery() {
        return "select createdTime from miscellaneous limit 1";
    }

    /** The stored JSON of every row of one model type (a type code of MiscDao). */
    public String buildQuery(int typeId) {
        return "select data from miscellaneous where type_id = " + typeId;
    }

    /** The row of this type whose id is args()'s value. */
    public String buildWhere(int typeId) {
        return "type_id = " + typeId + " and id = ?";
    }

    public String[] args(Object id) {
        return new String[]{String.valueOf(id)};
    }
}

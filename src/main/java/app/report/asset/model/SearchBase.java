/*
 * Paged list of AssetData whose search-text hook leaves the list unchanged.
 */
package app.report.asset.model;

import app.model.common.PagedList;

public class SearchBase extends PagedList<AssetData> {

    public void onSearchTextChanged(String text) {

    }
}

/*
 * Items that report whether a search string matches them.
 */
package app.ui.base;

public interface Searchable {
    boolean doesSearchPresent(String searchString);
}

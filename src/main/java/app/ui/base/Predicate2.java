/*
 * Single-method test that the filtering adapter applies to each item.
 */
package app.ui.base;

public interface Predicate2<T> {
    boolean matches(T t);
}

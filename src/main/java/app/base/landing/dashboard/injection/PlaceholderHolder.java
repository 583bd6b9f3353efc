/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package app.base.landing.dashboard.injection;

public class PlaceholderHolder {}

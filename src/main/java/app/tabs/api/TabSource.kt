package app.tabs.api

/**
 * An injection target of the landing component (NavigationCallbacks); the cards page builds its
 * tabs through ActionableTabFactory.
 */
class TabSource

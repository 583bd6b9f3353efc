package app.core.landing.common.ui

/**
 * The home tabs' base fragment (setupUI, in-app campaign, search hooks) under the name the dashboard
 * tab imports.
 */
typealias BaseFragment = app.landing.base.ui.BaseFragment

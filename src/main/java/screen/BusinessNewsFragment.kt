package screen

/**
 * The business news page of the bottom navigation is the news dashboard.
 */
typealias BusinessNewsFragment = app.screen.NewsDashFragment

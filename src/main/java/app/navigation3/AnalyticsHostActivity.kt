package app.navigation3

/** The activity that hosts an analytics screen: the navigation controller it navigates with. */
typealias AnalyticsHostActivity = NavigationController

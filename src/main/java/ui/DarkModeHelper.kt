package ui

/** The interstitial callback under the name the hot stock details screen gives it. */
typealias DarkModeHelper = InterstitialListener

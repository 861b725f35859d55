/*
 * Being aliases, these names accept the same objects and the same overrides as
 * ui.InterstitialListener itself.
 */
package app.ui

import ui.InterstitialListener

/** The interstitial callback of ui.InterstitialListener under the names the search and screener screens give it. */
typealias InterstitialLoadCallback = InterstitialListener
typealias ScreenerDetailsInterstitialListener = InterstitialListener
typealias ItemActions = InterstitialListener

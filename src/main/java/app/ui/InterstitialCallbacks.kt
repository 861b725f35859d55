/*
 * Aliases add no new type, so one listener object fits every one of these names.
 */
package app.ui

import ui.InterstitialListener

/** The interstitial callback of ui.InterstitialListener under the names these screens give it. */
typealias FeedbackInterstitialCallback = InterstitialListener
typealias WebDetailsInterstitialCallback = InterstitialListener
typealias AdCallback = InterstitialListener

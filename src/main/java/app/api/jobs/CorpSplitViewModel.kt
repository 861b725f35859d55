package app.api.jobs

import androidx.lifecycle.ViewModel

/**
 * The view model of the corporate-actions split page, which loads its page in a WebView.
 */
class CorpSplitViewModel : ViewModel()

package app.repo

/** The holder of the last screener responses that the jobs hand to the screener fetchers. */
typealias ApiRepo = ResponseStore

package app.config

/**
 * SearchDefaults turns enabled off unless the lambda is replaced. The tab flags start false.
 */
class SearchBuilder {
    var enabled: Boolean = true
    var growthClass: Boolean = false
    var packageSection: Boolean = false
}

package app.config

/**
 * PackageSectionDefaults turns enabled off unless the lambda is replaced.
 */
class PackageSectionBuilder {
    var enabled: Boolean = true
    var share: Boolean = false
}

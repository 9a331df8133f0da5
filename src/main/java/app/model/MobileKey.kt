/*
 * MobileKey stores four private values that nothing outside can read, so they are seen only
 * through equals, hashCode and toString, which all use every field.
 */
package app.model

class MobileKey(
    private val mobileKeyId: Int,
    private val deviceType: String,
    private val enabled: Boolean,
    private val key: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileKey) return false

        if (mobileKeyId != other.mobileKeyId) return false
        if (deviceType != other.deviceType) return false
        if (enabled != other.enabled) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mobileKeyId
        result = 31 * result + deviceType.hashCode()
        // A true enabled adds 1 and false adds 0 before the last step folds in key.
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + key.hashCode()
        return result
    }

    override fun toString(): String =
        "MobileKey(id=$mobileKeyId, deviceType=$deviceType, enabled=$enabled, key=$key)"
}

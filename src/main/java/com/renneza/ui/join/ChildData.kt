/*
 * Holds one child's form values together with the UI error flags, and the form rows mutate it in
 * place. Equality and hashing cover every constructor field, while localId gives each instance its
 * own identity for stable list ids.
 */
package com.renneza.ui.join

import java.util.Date
import java.util.concurrent.atomic.AtomicLong

class ChildData(
        val id: Int? = null,
        var name: String? = null,
        var showNameError: Boolean = false,
        var birthday: Date? = null,
        var showBirthdayError: Boolean = false,
        var gender: String = "boy",
        var feed: Boolean = false) {

    /**
     * Drawn from a process-wide atomic counter, so each instance gets a distinct value starting at
     * 1, even when its fields equal another's; it is left out of equals and hashCode.
     */
    val localId = idCounter.incrementAndGet()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChildData) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (showNameError != other.showNameError) return false
        if (birthday != other.birthday) return false
        if (showBirthdayError != other.showBirthdayError) return false
        if (gender != other.gender) return false
        if (feed != other.feed) return false

        return true
    }

    /**
     * Combines the same fields as equals with the 31 multiplier, with null and false both
     * contributing 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (if (showNameError) 1 else 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (if (showBirthdayError) 1 else 0)
        result = 31 * result + gender.hashCode()
        result = 31 * result + (if (feed) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ChildData(id=$id, name=$name, showNameError=$showNameError, birthday=$birthday, showBirthdayError=$showBirthdayError, gender=$gender, feed=$feed)"
    }

    companion object {
        private val idCounter = AtomicLong(0)

        const val MAX_CHILDREN = 8
    }
}

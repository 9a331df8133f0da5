package com.renneza.j

import android.view.accessibility.AccessibilityNodeInfo

object AccessibilityHelper {
    /**
     * Reads the non-blank parts in order, comma separated.
     */
    @JvmStatic
    fun setContentDescription(info: AccessibilityNodeInfo, parts: Array<String>) {
        info.contentDescription = parts.filterNot { it.isBlank() }.joinToString()
    }
}

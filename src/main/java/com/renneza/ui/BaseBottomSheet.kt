/*
 * Common parent type for bottom-sheet dialog fragments; it adds no behavior.
 */
package com.renneza.ui

abstract class BaseBottomSheet: com.google.android.material.bottomsheet.BottomSheetDialogFragment()

package marketing

import androidx.fragment.app.DialogFragment

/**
 * A dialog that is one step of a flow; gotoNext() ends this step.
 */
abstract class StepFragment : DialogFragment() {
    open fun gotoNext() {
        dismiss()
    }
}

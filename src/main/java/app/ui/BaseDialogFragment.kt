package app.ui

import com.trello.rxlifecycle3.components.support.RxDialogFragment

/**
 * Base of the app's dialogs: a DialogFragment whose Rx chains can bindToLifecycle().
 */
abstract class BaseDialogFragment : RxDialogFragment()

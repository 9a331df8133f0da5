package com.renneza.ui.mypage

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import app.language.ErrorUtil
import app.user.UserDataSource
import com.renneza.rest.model.APIResult
import com.renneza.rest.model.UserData
import com.renneza.ui.widget.NotiSwitchView
import java.util.Calendar
import java.util.Date

/** The feed time of the signed-in user: minutes after midnight (`feed_scheduled_at`, 540 = 9:00). */
internal val mobileKeyIdMapper: (UserData) -> Int = { it.feedScheduledAt }

/** Minutes after midnight as today's date at that time. */
internal val dateMapper: (Int) -> Date = { minutes ->
    Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, minutes / 60)
        set(Calendar.MINUTE, minutes % 60)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}

/**
 * A feed time picked in the time picker: sent to the server (`PUT users/update_feed_scheduled_at`,
 * minutes after midnight), then kept in the signed-in user so the time row shows it.
 */
internal class TimePickCallback(
    private val fragment: MyPageNotificationFragment
) : (Fragment, Int, Int, Int) -> Unit {
    override fun invoke(view: Fragment, hourOfDay: Int, minute: Int, second: Int) {
        val scheduledAt = hourOfDay * 60 + minute
        fragment.apiService.updateFeedScheduledAt(scheduledAt)
            .subscribeOn(fragment.schedulers.ioThread)
            .observeOn(fragment.schedulers.mainThread)
            .subscribe({
                UserDataSource.getCachedUser().ifPresent { user ->
                    UserDataSource.save(user.copy(feedScheduledAt = scheduledAt))
                }
            }, { ErrorUtil.handleApiError(fragment.context, it, true) })
    }
}

/** A notification switch the server accepted keeps the state the user chose. */
internal class SwitchCheckedCallback(
    private val switchView: CompoundButton,
    private val isChecked: Boolean
) : (APIResult) -> Unit {
    override fun invoke(result: APIResult) {
        switchView.isChecked = isChecked
    }
}

/** A notification switch update that failed is reported. */
internal class SwitchErrorCallback(private val view: NotiSwitchView) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorUtil.handleApiError(view.context, error, true)
    }
}

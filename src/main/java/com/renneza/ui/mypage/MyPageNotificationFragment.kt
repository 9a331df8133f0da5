/*
 * Shows and edits notification settings. A push switch appears while notifications are blocked or
 * the stored mobile key is off, and feed, regular and marketing switches, plus a feed time row,
 * appear otherwise. On each start the server values are loaded into the type switches with
 * listeners suppressed, and each later user toggle sends one update for its type.
 * bindSwitchVisibility picks which switches show, from the system permission and the stored key,
 * and runs again on user data changes and after a push update succeeds. A switch blocked by system
 * settings is forced off and opens the system notification settings with request code 999.
 */
package com.renneza.ui.mypage

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import app.api.ApiService
import com.renneza.R
import com.renneza.gcm.GcmHelper
import com.renneza.gcm.NotificationType
import com.renneza.ui.widget.NotiSwitchView
import app.data.SharedData
import app.user.UserDataSource
import io.reactivex.Single
import app.language.DateUtil
import app.language.ErrorUtil
import app.language.Schedulers
import app.language.ToastHelper
import com.jakewharton.rxbinding3.view.clicks
import app.rx.LifecycleBinder
import app.ui.FragmentViewBindingDelegate
import java.text.SimpleDateFormat

class MyPageNotificationFragment: InjectedFragmentF(R.layout.frag_mypage_notif) {
    /**
     * These are read from onViewCreated and onStart onward, so they must be assigned before those
     * run or access throws.
     */
    lateinit var schedulers: Schedulers
    lateinit var sharedData: SharedData
    lateinit var toast: ToastHelper
    lateinit var apiService: ApiService
    lateinit var gcmHelper: GcmHelper
    /**
     * Set by MobileKeyLookupCallback to the matched key's id. While it is null, toggling the push
     * switch sends nothing.
     */
    internal var selectedKeyId: Int? = null

    // Set while the switches are filled from the server, so their listeners don't send updates back
    private var suppressListeners = false

    private val binding by FragmentViewBindingDelegate(this, FragMypageNotifBindFunction.bindFunction)

    /**
     * Created on first use, so requireContext() only runs once the fragment is attached.
     */
    private val notificationManagerCompat: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(requireContext())
    }

    private fun areNotificationsEnabled(): Boolean {
        return notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * Both branches use the same action. Above API 25 the package goes in the platform extra, and
     * at 25 or below it goes in the app_package and app_uid extras.
     */
    private fun buildChannelSettingsIntent(context: Context): Intent {
        val intent = Intent()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        return intent
    }

    // null below Android O, where there are no notification channels
    private fun getChannelState(type: NotificationType): Boolean? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isChannelEnabled(requireContext(), type.id)
        } else null
    }

    /**
     * A missing NotificationManager or an unknown channel counts as enabled, and only a channel at
     * IMPORTANCE_NONE counts as off.
     */
    private fun isChannelEnabled(context: Context, channelId: String): Boolean {
        val notificationManager =
            context.getSystemService(NotificationManager::class.java) ?: return true
        val channel = notificationManager.getNotificationChannel(channelId)
        return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /**
     * Emits false when app notifications are blocked or no key id is stored. Otherwise
     * MobileKeyLookupCallback emits the key's enabled flag. If no key matches, the Single never
     * emits and visibility stays as it was.
     */
    private fun createPermissionObservable(): Single<Boolean> {
        return Single.create { emitter ->
            if (!areNotificationsEnabled()) {
                emitter.onSuccess(false)
            } else if (sharedData.hasKey("gcm_mobile_key")) {
                UserDataSource.currentUserData().ifPresent(MobileKeyLookupCallback(this, emitter))
            } else {
                emitter.onSuccess(false)
            }
        }
    }

    private fun applySwitchState(view: NotiSwitchView, type: NotificationType, enabled: Boolean, description: String) {
        view.description = description
        // The server value wins unless the channel is known to be off. For example, server true
        // with the channel disabled on API 26+ shows unchecked, while a null state below O keeps
        // true.
        view.setChecked(if (getChannelState(type) == false) false else enabled)
    }

    /**
     * A true result shows the three type switches and hides push. A false result shows push
     * unchecked and hides the three.
     */
    internal fun bindSwitchVisibility() {
        LifecycleBinder.bind(createPermissionObservable(), this)
            .observeOn(schedulers.mainThread)
            .subscribe({ enabled ->
                val switches = listOf(binding.notiFeed, binding.notiRegular, binding.notiMarketing)
                // The time row is refreshed here because it only matters once the feed switch is
                // visible.
                if (enabled) {
                    binding.notiPush.visibility = View.GONE
                    switches.forEach { it.visibility = View.VISIBLE }
                    updateFeedTimeVisibility()
                } else {
                    binding.notiPush.visibility = View.VISIBLE
                    binding.notiPush.setChecked(false)
                    switches.forEach { it.visibility = View.GONE }
                }
            }, { it.printStackTrace() })
    }

    private fun updateFeedTimeVisibility() {
        // The time row is shown only while the feed switch is checked.
        binding.notiFeedTimeLayout.visibility = if (binding.notiFeed.isChecked()) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for any returning activity, including the settings screen opened with 999, and does
        // not check the request code. It registers push again only if notifications are now
        // allowed.
        if (areNotificationsEnabled()) {
            context?.let { gcmHelper.register(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from system settings reloads the server values and
        // applies the channel state again.
        apiService.getNotificationSettings()
            .compose(bindToLifecycle())
            .subscribeOn(schedulers.ioThread)
            .observeOn(schedulers.mainThread)
            .subscribe({
                suppressListeners = true
                applySwitchState(binding.notiFeed, NotificationType.FEED, it.data.feed, it.data.feedDescription)
                applySwitchState(binding.notiRegular, NotificationType.REGULAR, it.data.regular, it.data.regularDescription)
                applySwitchState(binding.notiMarketing, NotificationType.MARKETING, it.data.marketing, it.data.marketingDescription)
                suppressListeners = false
                // The time row is only refreshed when the feed switch is visible, which means
                // bindSwitchVisibility found the key enabled.
                if (binding.notiFeed.visibility == View.VISIBLE) updateFeedTimeVisibility()
            }, { ErrorUtil.handleApiError(context, it, true) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(R.string.my_page_notification_title)
        findToolbar()?.setBackButton { navigateBack() }

        // With notifications allowed, a toggle updates the matched mobile key and then rechecks
        // visibility on success. With notifications blocked, the switch is reset and the system
        // settings open instead.
        binding.notiPush.setOnCheckedChangeListener { buttonView, isChecked ->
            if (areNotificationsEnabled()) {
                selectedKeyId?.let { id ->
                    apiService.updateMobileKeyEnabled(id, isChecked)
                        .subscribeOn(schedulers.ioThread)
                        .observeOn(schedulers.mainThread)
                        .subscribe(ApiSuccessCallback(this), ApiErrorCallback(this))
                }
            } else {
                binding.notiPush.setChecked(false)
                startActivityForResult(buildChannelSettingsIntent(buttonView.context), 999)
            }
        }

        // distinctUntilChanged drops repeated mapped values before dateMapper runs. replay(1) lets the
        // label and the click handler use one upstream, and a later click still gets the last time.
        val timeObservable = UserDataSource.userDataObservable()
            .map(mobileKeyIdMapper)
            .distinctUntilChanged()
            .map(dateMapper)
            .compose(bindToLifecycle())
            .observeOn(schedulers.mainThread)
            .replay(1).refCount()

        timeObservable.subscribe(
            { dateValue ->
                val formatter = SimpleDateFormat("h:mm")
                // "h:mm" gives a 12-hour time such as 7:05, and "a" gives the AM/PM marker, shown
                // in its own label.
                binding.notiFeedTime.text = formatter.format(dateValue)
                val meridiemFormatted = SimpleDateFormat("a")
                binding.notiFeedAmPm.text = meridiemFormatted.format(dateValue)
            },
            { ErrorUtil.handleApiError(requireContext(), it, true) }
        )

        // Each tap opens the time picker with the currently stored time
        binding.notiFeedTimeLayout.clicks()
            .flatMapMaybe(TimeObservableSupplier(timeObservable))
            .subscribe(
                { dialogDate ->
                    DateUtil.createTimePicker(dialogDate, TimePickCallback(this))
                        .show(requireActivity().supportFragmentManager, "time-dialog")
                },
                { ErrorUtil.handleApiError(requireContext(), it, true) }
            )

        // Each type switch gets the same listener logic, which is set before visibility is first
        // bound.
        setupSwitchListener(binding.notiFeed, NotificationType.FEED)
        setupSwitchListener(binding.notiRegular, NotificationType.REGULAR)
        setupSwitchListener(binding.notiMarketing, NotificationType.MARKETING)

        // Runs once now and again for each user data emission, since the key's enabled state comes
        // from user data.
        bindSwitchVisibility()
        UserDataSource.userDataObservable()
            .compose(bindToLifecycle())
            .observeOn(schedulers.mainThread)
            .subscribe { bindSwitchVisibility() }
    }

    /**
     * Turning a type on while its channel is off reverts the switch and opens settings. Any other
     * change is sent to the server using the type id.
     */
    private fun setupSwitchListener(view: NotiSwitchView, type: NotificationType) {
        view.setOnCheckedChangeListener { switchView, isChecked ->
            if (!suppressListeners) {
                // A channel turned off in the system settings can only be re-enabled there
                if (isChecked && getChannelState(type) == false) {
                    switchView.setChecked(false)
                    startActivityForResult(buildChannelSettingsIntent(switchView.context), 999)
                } else {
                    if (type == NotificationType.FEED) updateFeedTimeVisibility()
                    // Turning marketing off asks for confirmation, but the off update is still
                    // sent right away. The positive button checks the switch again, which fires
                    // this listener and sends true.
                    if (type == NotificationType.MARKETING && !isChecked) {
                        AlertDialog.Builder(requireContext())
                            .setMessage(R.string.apply_marketing_description)
                            .setPositiveButton(R.string.apply_marketing_down) { _, _ -> switchView.setChecked(true) }
                            .setNegativeButton(R.string.apply_marketing_up) { _, _ -> }
                            .create()
                            .show()
                    }
                    // Each change sends its own request, so quick toggles send one request each.
                    apiService.updateNotificationSetting(type.id, isChecked)
                        .subscribeOn(schedulers.ioThread)
                        .observeOn(schedulers.mainThread)
                        .subscribe(
                            SwitchCheckedCallback(switchView, isChecked),
                            SwitchErrorCallback(view)
                        )
                }
            }
        }
    }

    /**
     * Fixed screen name for this page.
     */
    override fun getScreenName(): String {
        return "my_page/notification"
    }
}

package com.renneza.ui.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.appwidget.UpdateChildAppWidgetUseCase
import app.appwidget.AddChildWidgetUseCase
import com.renneza.R
import com.renneza.ui.IntroActivity
import databinding.KidItemBinding
import app.ui.binding.ListScreenBinding
import app.entity.ChildWidgetEntity
import app.image.loadImage
import java.time.OffsetDateTime
import javax.inject.Inject
import app.language.CrashLogger
import app.model.Kid
import user.GetKidsUseCase

/**
 * The configuration screen for the [ChildWidget] AppWidget.
 */
class ChildWidgetConfigureActivity : ChildWidgetConfigureActivityBase() {

    //region properties

    @Inject
    lateinit var addChildWidgetUseCase: AddChildWidgetUseCase

    /**
     * Both use cases and getKidsUseCase are lateinit, so they must be injected before onCreate
     * reaches them; reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var updateChildAppWidgetUseCase: UpdateChildAppWidgetUseCase

    @Inject
    lateinit var getKidsUseCase: GetKidsUseCase

    //endregion

    //region override methods from ChildWidgetConfigureActivityBase

    override fun onCreate(savedInstanceState: Bundle?) {
        // Apply the edge to edge style
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED)

        // Find the widget id from the intent.
        val appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // If this activity was started with an intent without an app widget id, finish with an
        // error.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        // The layout is inflated only once a valid widget id is known; the early return above
        // leaves the activity without a content view.
        val binding = ListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Apply window insets to prevent the list from going behind the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerView) { view, windowInsets ->
            applyWindowInsets(view, windowInsets)
        }

        // Create an adapter instance
        val adapter = AsyncListDifferDelegationAdapter(
            KidDiffCallback(),
            adapterDelegateViewBinding<Kid, Kid, KidItemBinding>(
                viewBinding = { layoutInflater, parent ->
                    KidItemBinding.inflate(layoutInflater, parent, false)
                },
                on = { item, _, _ -> item == null || item is Kid },
                block = fun AdapterDelegateViewBindingViewHolder<Kid, KidItemBinding>.() {
                    // Save the kid when the item is selected
                    this.binding.root.setOnClickListener {
                        saveKid(appWidgetId, item)
                    }
                    // Add action to bind when a new item is created
                    bind {
                        val kid = item
                        // Load kid url image
                        this.binding.image.loadImage(kid.profileImageUrl)
                        // Set kid info
                        this.binding.kidInfo.setInfo(
                            context.getString(R.string.child_widget_configure_select_info),
                            kid.fullname
                        )
                    }
                },
                layoutInflater = { parent ->
                    LayoutInflater.from(parent.context)
                }
            )
        )
        // Apply adapter to the RecyclerView
        binding.recyclerView.adapter = adapter

        // Load the kids
        lifecycleScope.launchWhenCreated {
            // Load the kids
            val result = getKidsUseCase()

            // If the loading is correct
            if (result.isSuccess) {
                // Success was checked just above, but a successful result holding null would still
                // throw on the !! here.
                val kids = result.getOrNull()!!
                // Select the kid if the user only has one child, otherwise show the list
                // of children to select.
                when (kids.size) {
                    // A single kid is saved at once without showing the list. An empty list goes
                    // to the adapter, which leaves an empty screen with the result still CANCELED.
                    1 -> saveKid(appWidgetId, kids.first())
                    else -> adapter.items = kids
                }
            }

            // If an error has occurred
            result.exceptionOrNull()?.let {
                // Set the result to CANCELED.  This will cause the widget host to cancel
                // out of the widget placement
                setResult(RESULT_CANCELED)
                // finish only schedules the close, so openIntro below still starts from this
                // activity's context.
                finish()
                // Open Intro Activity
                openIntro()
            }
        }
    }

    //endregion

    //region methods

    /**
     * Save the kid in base and update the widget.
     *
     * @param appWidgetId the widget id.
     * @param kid the kid to save.
     */
    private fun saveKid(appWidgetId: Int, kid: Kid) {
        lifecycleScope.launchWhenCreated {
            // Any failure while saving or updating leaves the result CANCELED, so the host drops
            // the widget rather than keeping one with no kid.
            try {
                // Create one child widget
                val childWidget = ChildWidgetEntity(
                    appWidgetId = appWidgetId,
                    kidId = kid.kidId,
                    kidImageUrl = kid.profileImageUrl,
                    kidFullname = kid.fullname,
                    kidUsername = kid.feedScreenName,
                    kidLastUpdatedAt = OffsetDateTime.now(),
                    createdAt = OffsetDateTime.now()
                )
                // Save the child widget
                addChildWidgetUseCase(childWidget)
                // Update the widget to start rendering.
                updateChildAppWidgetUseCase(appWidgetId)
                // Set the result to OK then Finish the config activity
                Intent().apply {
                    // The host expects the same widget id back in the OK result before it accepts
                    // the placement.
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                }.also {
                    setResult(RESULT_OK, it)
                }
            } catch (exception: Exception) {
                // Log the exception in crash logger
                CrashLogger.logException(exception)
                setResult(RESULT_CANCELED)
            }
            // This is reached on both success and failure, after the result has been set either
            // way.
            finish()
        }
    }

    /**
     * Start the Intro activity
     */
    private fun openIntro() {
        val intent = Intent(this, IntroActivity::class.java)
        intent.apply {
            // Plain assignment replaces any other flags. NEW_TASK lets the intro start in its own
            // task while this activity is finishing.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.also {
            startActivity(intent)
        }
    }

    //endregion

    companion object {

        //region methods

        /**
         * Create a widget config activity intent with appWidgetId information
         *
         * @param context any context
         * @param appWidgetId the id of a widget
         * @return the intent
         */
        fun createIntent(context: Context, appWidgetId: Int) =
            Intent(context, ChildWidgetConfigureActivity::class.java).apply {
                // onCreate reads this extra back. An intent without it makes the activity cancel
                // and finish straight away.
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }

        /**
         * The method used to apply window insets for the RecyclerView
         *
         * @param view the root view
         * @param windowInsets the window insets
         * @return the consumed window insets [WindowInsetsCompat.CONSUMED]
         */
        private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            // The view's layout params must be MarginLayoutParams for the cast below; any other
            // type throws ClassCastException.
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Apply insets as margin to the view
            view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Margins are overwritten, not added to, so any margin set in the layout is lost
                // on every insets pass.
                leftMargin = insets.left
                topMargin = insets.top
                rightMargin = insets.right
                bottomMargin = insets.bottom
            }

            // Return CONSUMED if you don't want the window insets to keep passing
            // down the view hierarchy.
            return WindowInsetsCompat.CONSUMED
        }

        //endregion
    }

    /**
     * Base callback used by DiffUtil
     */
    private class KidDiffCallback : DiffUtil.ItemCallback<Kid>() {

        override fun areContentsTheSame(oldItem: Kid, newItem: Kid) =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: Kid, newItem: Kid) =
            oldItem.kidId == newItem.kidId
    }
}

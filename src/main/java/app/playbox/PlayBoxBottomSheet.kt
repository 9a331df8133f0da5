/*
 * Presents a bottom sheet of actions for one story. newInstance stores the story id and the share
 * and delete flags in the arguments. onViewCreated reads them back and dismisses at once when the
 * id is 0. Otherwise it shows the share and copy rows only for share and the remove row only for
 * delete. Share handlers are attached only after the story loads, because both need its url. The
 * remove handler starts the removal and closes the sheet without waiting for a result.
 */
package app.playbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.content.dao.StoryDao
import app.language.Clipboard
import app.language.Schedulers
import app.language.ShareContent
import app.language.ShareHelper
import app.language.StoryRepository
import app.language.ToastHelper
import app.route.ContentRoute
import app.ui.FragmentViewBindingDelegate
import app.rx.applySchedulers
import app.rx.bindToLifecycle
import com.renneza.R
import com.renneza.databinding.DialogPlayBoxBottomSheetBinding
import javax.inject.Inject

class PlayBoxBottomSheet : BottomSheetFragment() {
  /**
   * Binds to the view that onCreateView inflates from the same layout, so the two must stay in
   * step.
   */
  private val binding by FragmentViewBindingDelegate(this, DialogPlayBoxBottomSheetBinding::bind)

  @Inject lateinit var storyDao: StoryDao
  @Inject lateinit var schedulers: Schedulers
  @Inject lateinit var toaster: ToastHelper
  @Inject lateinit var clipHelper: StoryRepository

  companion object {
    fun newInstance(
        storyId: Int,
        share: Boolean,
        delete: Boolean,
    ): PlayBoxBottomSheet {
      val sheet = PlayBoxBottomSheet()
      sheet.arguments =
          Bundle().apply {
            putInt("story_id", storyId)
            putBoolean("share", share)
            putBoolean("delete", delete)
          }
      return sheet
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    return inflater.inflate(R.layout.dialog_play_box_bottom_sheet, container, false)
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // 0 means the id argument was missing, so the sheet closes without setting up any row.
    val storyId = arguments?.getInt("story_id") ?: 0
    if (storyId == 0) {
      dismiss()
      return
    }

    val share = arguments?.getBoolean("share") ?: false
    val delete = arguments?.getBoolean("delete") ?: false

    // Visibility is set before the story loads, so the share rows can show before they react to
    // taps.
    binding.detailText.visibility = if (share) View.VISIBLE else View.GONE
    binding.subtitleText.visibility = if (share) View.VISIBLE else View.GONE
    binding.titleText.visibility = if (delete) View.VISIBLE else View.GONE

    if (share) {
      // Click handlers are set only in the success callback; the error callback is empty, so if
      // the lookup fails the rows stay shown with no action.
      storyDao
          .getStoryById(storyId)
          .applySchedulers(schedulers)
          .bindToLifecycle(viewLifecycleOwner)
          .subscribe(
              { story ->
                binding.detailText.setOnClickListener {
                  // A story with a null url is shared with an empty string in its place.
                  ShareHelper.shareLink(
                      requireContext(),
                      ShareContent(
                          ContentRoute(ContentRoute.Type.Story, storyId),
                          "",
                          "",
                          story.url ?: "",
                      ),
                  )
                  dismiss()
                }

                // Copies the url, or an empty string when it is null, and confirms with a short
                // toast before closing.
                binding.subtitleText.setOnClickListener { clicked ->
                  Clipboard.copyText(clicked.context, story.url ?: "")
                  toaster.showResourceShort(R.string.copied_action)
                  dismiss()
                }
              },
              {},
          )
    }

    if (delete) {
      // The removal subscription is not tied to a lifecycle and ignores errors; dismiss runs
      // straight away, so removal goes on after the sheet closes.
      binding.titleText.setOnClickListener { clicked ->
        clipHelper
            .removeStory(clicked.context, storyId)
            .applySchedulers(schedulers)
            .subscribe({}, {})
        dismiss()
      }
    }
  }
}

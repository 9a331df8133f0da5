/*
 * Shows one page of the local play-box list, with the page position from the arguments used as the
 * filter mode. Rows come from playBoxDao's stream. The adapter delegate toggles a box's checked
 * state on the server before storing it locally, and opens a share-and-delete bottom sheet for a
 * box's play.
 */
package app.playbox

import android.os.Bundle
import androidx.core.os.bundleOf
import app.entity.PlayBoxEntity
import app.feed2.PlayAdapterWithMore
import app.language.PlayBoxRepository
import app.language.ToastHelper
import app.language.handleApiError
import app.rx.applySchedulers
import com.renneza.R
import io.reactivex.Flowable
import javax.inject.Inject

class PlayBoxPageFragment : BasePlayBoxFragment() {
  companion object {
    fun newInstance(position: Int) =
        PlayBoxPageFragment().apply { arguments = bundleOf("position" to position) }
  }

  @Inject lateinit var dataSource: PlayBoxRepository
  @Inject lateinit var toast: ToastHelper
  /**
   * Stays 0 until onCreate reads the "position" argument.
   */
  private var position = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    position = arguments?.getInt("position") ?: 0
  }

  override val playBoxSource: Flowable<List<PlayBoxEntity>> get() = playBoxDao.observePlayBoxes()

  /**
   * The page index doubles as the filter; page 2 filters with mode 2.
   */
  override val filterMode get() = position

  override val playBoxDelegate: PlayAdapterWithMore get() {
    return PlayAdapterWithMore(
        playDao,
        { item ->
          // Toggle the checked state on the server, then store the new state locally
          val checked = item.checked ?: false
          // The local row updates in doOnSuccess, only after the server accepts. Example: checked
          // null is read as false, so true is sent and stored.
          apiService
              .setPlayBoxChecked(item.id, checked.not())
              .doOnSuccess { playBoxDao.update(item.copy(checked = checked.not())) }
              .applySchedulers(schedulers)
              .subscribe(
                  {
                    // The toast appears only when a box becomes checked, not when it is unchecked.
                    if (checked.not()) {
                      toast.showResourceShort(R.string.updated_playbox_text)
                    }
                  },
                  { context.handleApiError(it, fromSubscript = true) },
              )
        },
        {
          // No sheet opens when playId is null; otherwise it opens with both share and delete
          // enabled.
          it.playId?.let {
            PlayBoxBottomSheetFragment.newInstance(it, true, true)
                .show(childFragmentManager, "bottom-sheet")
          }
        },
    )
  }
}

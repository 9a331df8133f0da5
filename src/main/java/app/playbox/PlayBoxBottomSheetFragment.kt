/*
 * Bottom sheet of actions for one play: share its link, copy its link, or remove it. newInstance
 * stores the play id and which actions to offer, and onViewCreated shows only those rows. The
 * share and copy rows get click handlers only after the play is loaded from PlayDao, since both
 * need its url. The remove row is wired at once. Every action dismisses the sheet.
 */
package app.playbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.content.dao.PlayDao
import app.language.Clipboard
import app.language.PlayBoxRepository
import app.language.Schedulers
import app.language.ShareContent
import app.language.ShareHelper
import app.language.ToastHelper
import app.route.ContentRoute
import app.ui.ViewBindingProperty2
import app.ui.applySchedulersToMaybe
import app.ui.applySchedulersToObservable
import com.renneza.R
import com.renneza.databinding.DialogPlayBoxBottomSheetBinding
import javax.inject.Inject

class PlayBoxBottomSheetFragment : BaseBottomSheetFragment() {

    private val binding: DialogPlayBoxBottomSheetBinding by ViewBindingProperty2(this, DialogPlayBoxBottomSheetBinding::bind)
    @Inject lateinit var playDao: PlayDao
    @Inject lateinit var clipHelper: PlayBoxRepository
    @Inject lateinit var toaster: ToastHelper
    @Inject lateinit var schedulers: Schedulers

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.threetext_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val playId = arguments?.getInt(Companion.playId) ?: 0
        // Zero is both the missing-argument default and an invalid id, so the sheet closes without
        // showing anything.
        if (playId == 0) {
            dismiss()
            return
        }

        val share = arguments?.getBoolean(Companion.menuShare) ?: false
        val delete = arguments?.getBoolean(Companion.menuDelete) ?: false

        // detailText and subtitleText are the share and copy rows; titleText is the remove row.
        binding.detailText.isVisible = share
        binding.subtitleText.isVisible = share
        binding.titleText.isVisible = delete

        if (share) {
            // Until this lookup succeeds, the share and copy rows do nothing when clicked. A
            // failed lookup is ignored, which leaves them that way.
            playDao.findById(playId).applySchedulersToMaybe(schedulers).
                subscribe(
                    { playEntity ->
                        if (getView() == null) return@subscribe
                        binding.detailText.setOnClickListener {
                            val context = requireContext()
                            // Only the route and url are filled in, so a play with no url shares
                            // an empty link.
                            val content = ShareContent(
                                ContentRoute(ContentRoute.Type.PlayBox, playId),
                                "",
                                "",
                                playEntity.url ?: ""
                            )
                            ShareHelper.shareLink(context, content)
                            dismiss()
                        }
                        binding.subtitleText.setOnClickListener {
                            Clipboard.copyText(it.context, playEntity.url ?: "")
                            toaster.showResourceShort(R.string.link_copied)
                            dismiss()
                        }
                    },
                    { e -> /* ignore */ }
                )
        }

        if (delete) {
            binding.titleText.setOnClickListener {
                // Removal runs in the background and its outcome is ignored; the sheet closes
                // right away rather than waiting for it.
                clipHelper.removePlaysWithError(it.context, playId)
                    .applySchedulersToObservable(schedulers)
                    .subscribe(
                        { /* ignore */ },
                        { /* ignore */ }
                    )
                dismiss()
            }
        }
    }

    companion object {

        private const val playId = "play_id"
        private const val menuShare = "share"
        private const val menuDelete = "delete"

        fun newInstance(
            playId: Int,
            hasShare: Boolean,
            hasDelete: Boolean
        ): PlayBoxBottomSheetFragment {
            // These keys match the ones onViewCreated reads; a playId of 0 makes the sheet close
            // itself.
            val args = Bundle()
            args.putInt(Companion.playId, playId)
            args.putBoolean(Companion.menuShare, hasShare)
            args.putBoolean(Companion.menuDelete, hasDelete)

            val fragment = PlayBoxBottomSheetFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

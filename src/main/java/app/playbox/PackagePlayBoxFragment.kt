/*
 * Shows the play items of one package from a Room stream keyed by the package id in its arguments.
 * Each item's checked state is flipped on the server first and stored after, and a second click
 * handler opens a bottom sheet for the item's play. Build it through newInstance so the package id
 * and start position reach the arguments.
 */
package app.playbox

import com.renneza.R
import android.os.Bundle
import app.content.dao.PackagePlayBoxDao
import app.entity.PlayBoxEntity
import app.feed2.AltTitlePlayAdapter
import app.language.ErrorUtil
import app.language.ToastHelper
import app.ui.applySchedulersToSingle

class PackagePlayBoxFragment : BasePlayBoxFragment2() {

    companion object {
        fun newInstance(
            packageId: Int,
            position: Int
        ): PackagePlayBoxFragment = PackagePlayBoxFragment().apply {
            // These keys must match the ones read back by packageId and onCreate.
            arguments = Bundle().apply {
                putInt("packageId", packageId)
                putInt("position", position)
            }
        }
    }

    /**
     * Lazily read from the "packageId" key written by newInstance; 0 when no arguments were set.
     */
    private val packageId by lazy { arguments?.getInt("packageId") ?: 0 }

    override var currentPosition: Int = 0

    lateinit var packagePlayBoxDao: PackagePlayBoxDao

    lateinit var toast: ToastHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave the start position at 0.
        currentPosition = arguments?.getInt("position") ?: 0
    }

    override fun loadItems(): io.reactivex.Flowable<List<PlayBoxEntity>> {
        return packagePlayBoxDao.loadByPackageId(packageId)
    }

    override fun screenName(): String = "growth_class_playbox"

    override fun createAdapter(): AltTitlePlayAdapter {
        return AltTitlePlayAdapter(playDao, { entity ->
            val checked = entity.checked ?: false
            apiService.setPackagePlayBoxChecked(entity.id, !checked)
                // Store the toggled state once the server accepts it: the pages and the counts read it from Room
                .doOnSuccess { playBoxDao.update(entity.copy(checked = !checked)) }
                .applySchedulersToSingle(schedulers)
                .subscribe({
                    if (!checked) {
                        toast.showResourceShort(R.string.success_added_to_history)
                    }
                }, {
                    ErrorUtil.handleApiError(context, it, true)
                })
        }, {
            // Items with no playId ignore this click; otherwise the sheet is shown in the child
            // fragment manager.
            it.playId?.let {
                PlayBoxBottomSheetFragment.newInstance(it, true, false)
                    .show(childFragmentManager, "bottom-sheet")
            }
        })
    }

}

/*
 * Fetches play boxes from the API once, when the fragment is created, and stores them locally,
 * while the list on screen comes from playBoxDao.source(). The response is first passed to
 * PlayBoxUtils.applyPlayBoxes, and then the local play box order is rebuilt inside
 * txRunner.runInTransaction. There is no observeOn, so that database work and both subscribe
 * callbacks run on the io scheduler. onDestroy disposes the fetch if it is still running.
 */
package app.playbox

import android.os.Bundle
import android.view.View
import app.entity.PlayBoxEntity
import app.language.ErrorUtil
import com.renneza.R
import javax.inject.Inject

class MyPlayBoxFragment : BaseTabFragment() {
    @Inject
    lateinit var txRunner: app.db.TxRunner

    @Inject
    lateinit var apiService: app.api.ApiService

    private var loadDisposable: io.reactivex.disposables.Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadPlayBoxes()
    }

    override fun onDestroy() {
        loadDisposable?.dispose()
        super.onDestroy()
    }

    private fun loadPlayBoxes() {
        loadDisposable = apiService.getPlayBoxes()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSuccess { result ->
                app.styleable.PlayBoxUtils.applyPlayBoxes(
                    result.playBoxes,
                    playBoxDao,
                    playDao,
                    storyDao,
                    testDao
                )

                // The table is cleared and refilled in response order: ids [7, 3, 9] become rows
                // (7, 0), (3, 1), (9, 2), and a repeated id gets one row per occurrence.
                txRunner.runInTransaction {
                    playBoxDao.clear()
                    val newList = result.playBoxes
                        .map { it.id }
                        .toList()

                    newList.forEachIndexed { position, id ->
                        playBoxDao.add(
                            app.entity.MyPlayBoxEntity(
                                journalId = null,
                                playboxId = id,
                                position = position
                            )
                        )
                    }
                }
            }
            .subscribe(
                { },
                { ErrorUtil.handleApiError(requireActivity(), it, true) }
            )
    }

    override val playBoxSource: io.reactivex.Flowable<List<PlayBoxEntity>>
        get() = playBoxDao.source()

    override fun getPlayBox(position: Int): BasePlayBoxFragment {
        return PlayBoxPageFragment.newInstance(position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.setTitle(R.string.my_playbox_title)

        // The flag is only reset to false here; nothing else in this class reads it.
        if (sharedData.getBoolean("show_playbox_recommend_msg")) {
            sharedData.putBoolean("show_playbox_recommend_msg", false)
        }
    }

    override fun getScreenName(): String {
        return "my_play_box"
    }
}

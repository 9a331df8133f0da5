/*
 * Shows a swipeable pager of the play boxes in one package, whose id comes from the arguments
 * bundle written by launch. On creation it fetches the package's play boxes from the API and saves
 * the first returned entry into the local database in one transaction. The pager does not use the
 * response directly; it reads playBoxSource from packagePlayBoxDao, so pages appear once that save
 * lands. Once the view exists, a second DAO stream sets the toolbar title, and tapping the empty
 * view opens the package's own content route.
 */
package app.playbox

import app.language.RennezaUtil
import android.content.Context
import android.os.Bundle
import android.view.View
import app.api.ApiService
import app.db.TxRunner
import app.content.dao.PackagePlayBoxDao
import app.language.CrashLogger
import app.language.handleApiError
import app.route.ContentRoute
import app.styleable.PlayBoxUtils
import app.rx.bindToLifecycle
import com.renneza.R
import com.renneza.ui.GenericFragmentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import app.language.Schedulers
import javax.inject.Inject
import retrofit2.HttpException

class PackagePlayBoxesFragment : BasePlayBoxPagerFragment() {
  companion object {
    fun launch(
        context: Context,
        packageId: Int,
    ) {
      // The "packageId" key must match the one the lazy packageId property reads back.
      val args = Bundle().apply { putInt("packageId", packageId) }

      GenericFragmentActivity.start(context, PackagePlayBoxesFragment::class.java, args)
    }
  }

  @Inject lateinit var packagePlayBoxDao: PackagePlayBoxDao
  @Inject lateinit var txRunner: TxRunner
  @Inject lateinit var apiService: ApiService

  /**
   * Read lazily so arguments are attached before first use; a missing argument gives 0, which then
   * reaches both the API call and every DAO query.
   */
  private val packageId by lazy { arguments?.getInt("packageId") ?: 0 }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Started in onCreate, so it runs once per fragment instance rather than on each view
    // recreation. With no observeOn, the success handler and its transaction run on the
    // subscribeOn scheduler.
    apiService
        .getPackagePlayBoxes(packageId)
        .subscribeOn(Schedulers.io())
        .bindToLifecycle(this)
        .subscribe(
            { result ->
              if (result != null) {
                val playBoxes = result.packagePlayBoxes
                if (playBoxes != null && playBoxes.isNotEmpty()) {
                  // Only index 0 is stored; a response holding three entries saves just the first.
                  val boxes = result.packagePlayBoxes[0]
                  // The save writes through several DAOs, and the transaction applies those writes
                  // together.
                  txRunner.runInTransaction {
                    PlayBoxUtils.savePackagePlayBoxes(
                        boxes,
                        packagePlayBoxDao,
                        playBoxDao,
                        playDao,
                        storyDao,
                        testDao,
                    )
                  }
                }
              }
            },
            {
              activity.handleApiError(it, true)
              // handleApiError sees every error, but only errors that are not HttpException also
              // go to the crash logger.
              if (it !is HttpException) CrashLogger.logException(it)
            },
        )
  }

  /**
   * Backed by the database, so the pager refreshes once the save in onCreate commits.
   */
  override val playBoxSource get() = packagePlayBoxDao.observePlayBoxes(packageId)

  override fun getPlayBox(position: Int) =
      PackagePlayBoxFragment.newInstance(packageId, position)

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Blank until observePackage emits, then replaced by the package title on the main thread.
    toolbar?.title = ""
    packagePlayBoxDao
        .observePackage(packageId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .bindToLifecycle(this)
        .subscribe { toolbar?.title = it.title }

    binding.emptyView.setOnClickListener {
      val route = ContentRoute()
      route.type = ContentRoute.Type.Package
      route.id = packageId
      RennezaUtil.openContent(requireContext(), route)
    }
    binding.emptyView.setTexts(
        R.string.createdby_text,
        R.string.goto_package_action,
        R.string.tap_to_support_these_playdeck_text,
    )
  }
}

/*
 * Shows the installed version and checks remotely for a newer release. onViewCreated sets both
 * version labels to the same fixed string, then subscribes to fetchAppVersion bound to the
 * fragment lifecycle. Only a result that passes the filter replaces the latest label and reveals
 * the update button.
 */
package com.renneza.ui.mypage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.language.CrashLogger
import app.language.RennezaUtil
import app.language.ToastHelper
import app.ui.ViewBindingProperty2
import app.ui.binding.FragMypageVersionBinding
import com.renneza.R
import com.renneza.ui.ToolbarFragment
import retrofit2.HttpException

class VersionFragment : ToolbarFragment() {

    /**
     * Counts taps on the version label. It is never reset here, so only the tenth tap shows the
     * toast, once per fragment instance.
     */
    private var tapCount = 0

    private val binding: FragMypageVersionBinding by ViewBindingProperty2(this, FragMypageVersionBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.more_version)
    }

    override fun onCreateView(inflater: LayoutInflater,
                               container: ViewGroup?,
                               savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_mypage_version, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.currentVersionText.text = "8.6.8"
        // Tapping the version number 10 times hands the build identifier to ToastHelper.
        binding.currentVersionText.setOnClickListener {
            if (++tapCount == 10) {
                ToastHelper(view.context.applicationContext).show("2004.6ba7a313")
            }
        }

        binding.updateButton.setOnClickListener { RennezaUtil.openPlayStore(it.context) }
        binding.latestVersionText.text = "8.6.8"
        // A newestVersionCode of 188 passes the filter, while 187 or lower is dropped and the
        // button stays hidden. HTTP errors are ignored, and any other error goes to CrashLogger.
        RennezaUtil.fetchAppVersion()
                .compose(bindToLifecycle())
                .filter { it.newestVersionCode > 187 }
                .subscribe({
                    binding.latestVersionText.text = it.newestVersion
                    binding.updateButton.visibility = View.VISIBLE
                }, {
                    if (it !is HttpException) {
                        CrashLogger.logException(it)
                    }
                })
    }

    override fun getScreenName() = "my_page/version"
}

package com.renneza.ui

import K7.c_2
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.language.ConfigResolver
import app.language.CrashLogger
import app.language.TrackerHelper
import com.renneza.ui.widget.Toolbar

abstract class ToolbarFragment : c_2 {
    protected val tracker get() = ConfigResolver.resolve(U3())

    private val titleSubject = E8.a_2.R0<String>()
    protected val disposables = g8.b_2()

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    protected open val layoutRes: Int? = null

    protected open val screenName: String? get() = null

    fun findToolbar() = v2()?.findViewById<View>(R.id.toolbar) as? Toolbar
            ?: M1()?.findViewById<View>(R.id.toolbar) as? Toolbar

    protected fun navigateBack() {
        M1()?.onBackPressed()
    }

    fun setTitleRes(titleRes: Int) {
        titleSubject.d(s2(titleRes))
    }

    fun setTitle(newTitle: String) {
        titleSubject.d(newTitle)
    }

    open fun isBackHandled() = false

    open fun showContent() {
        v2()?.findViewById<View>(2131362246)?.visibility = View.VISIBLE
    }

    open fun hideContent() {
        v2()?.findViewById<View>(2131362246)?.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = super.onCreateView(inflater, container, savedInstanceState) ?: layoutRes?.let { inflater.inflate(it, container, false) }

    override fun Y2() {
        super.Y2()
        disposables.d()
    }

    override fun m3() {
        super.m3()
        screenName?.let(TrackerHelper::trackEvent)
    }

    override fun o3() {
        super.o3()
        Log.d(javaClass.simpleName, "onStart")
        titleSubject.n(J0())
                .c0 { it.trim() }
                .y0({ findToolbar()?.title = it }, { CrashLogger.logException(it) })
    }
}

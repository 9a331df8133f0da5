/*
 * Fragment that inflates layoutRes into the container, without attaching it, when a subclass sets
 * it; otherwise Fragment's default view creation runs.
 */
package com.renneza.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class LayoutFragment : Fragment() {
    protected open val layoutRes: Int? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = layoutRes?.let { inflater.inflate(it, container, false) }
            ?: super.onCreateView(inflater, container, savedInstanceState)
}

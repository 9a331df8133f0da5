package com.renneza.ui

// The name WebViewFragment extends: its hand-kept Hilt base.
typealias HiltWebViewFragmentBase = Hilt_HiltWebViewFragment

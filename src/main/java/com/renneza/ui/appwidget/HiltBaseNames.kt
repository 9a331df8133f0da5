package com.renneza.ui.appwidget

// The names ChildWidget and ChildWidgetConfigureActivity extend: their hand-kept Hilt bases.
typealias HiltChildWidgetBase = Hilt_HiltChildWidget
typealias ChildWidgetConfigureActivityBase = Hilt_ChildWidgetConfigureActivity

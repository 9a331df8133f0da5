package com.renneza.ui

interface ViewAttacher<T : Callbacks> {
    fun bindView(callbacks: T)
}

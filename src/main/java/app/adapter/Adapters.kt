package app.adapter

/**
 * The adapterdelegates4 library classes under the names the app's lists use.
 */
typealias AdapterDelegate<T> = com.hannesdorfmann.adapterdelegates4.AdapterDelegate<T>

typealias BaseAdapter<I, T, VH> = com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<I, T, VH>

typealias BaseListAdapter<T> = com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<T>

typealias DelegationAdapter<T> = com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter<T>

/*
 * Singleton list entry that PlaceholderDelegate matches with == to show its row.
 */
package app.packages.ui

object PlaceholderItem

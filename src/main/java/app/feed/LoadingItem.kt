/*
 * A single shared loading row that keeps every DiffableItem default and compares by identity.
 */
package app.feed

object LoadingItem : DiffableItem

/*
 * Single stateless list entry; default class-based diffing matches any two occurrences.
 */
package app.feed

object EmptyItem : DiffableItem

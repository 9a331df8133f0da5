/*
 * Builds the ordered tab list for search. Package and growth-class tabs appear only when the
 * search-tab config enables them; story and play are always added. Each Item keeps a fixed
 * position code, while find and values index the filtered list. As a result, an Item's position
 * can differ from its index: with package disabled, index 0 holds growthClass, whose position is
 * 1.
 */
package com.renneza.rest.model.search

import android.content.Context
import app.language.ConfigResolver
import app.language.Logger
import java.io.Serializable

class SearchTab(private val context: Context) {
  private val packageItem = Item(0)
  private val growthClass = Item(1)
  private val story = Item(2)
  private val play = Item(3)

  /**
   * The config is read once, when this object is built; later config changes do not alter the
   * list.
   */
  private val values = mutableListOf<Item>().apply {
    if (ConfigResolver.get(context).searchTabConfig().isPackageEnabled()) add(packageItem)
    if (ConfigResolver.get(context).searchTabConfig().isGrowthClassEnabled()) add(growthClass)
    add(story)
    add(play)
  }

  fun values() = values.toTypedArray()
  val size get() = values.size

  /**
   * Out-of-range indexes are logged and fall back to story, so with four tabs find(5) or find(-1)
   * returns story.
   */
  fun find(position: Int): Item {
    return if (position in 0..values.lastIndex) values[position]
    else {
      Logger.factory.log(message = "Failed to find $position")
      story
    }
  }

  /**
   * The list always holds story and play, so first() never throws. It returns packageItem when
   * that tab is enabled, else growthClass, else story.
   */
  fun getDefault() = values().first()

  fun getPackage() = packageItem

  fun getGrowthClass() = growthClass

  fun getStory() = story

  fun getPlay() = play

  data class Item(val position: Int) : Serializable
}

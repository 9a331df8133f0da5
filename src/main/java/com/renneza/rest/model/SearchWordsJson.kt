/*
 * Models a list of search word groups, where each Item pairs its words with a category and an age.
 * Equality and hashing on the wrapper defer to the list and to Item's field-by-field comparison.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

class SearchWordsJson {
    /**
     * This lateinit property stays unset if the JSON lacked search_words, and then equals,
     * hashCode and toString throw.
     */
    @SerializedName("search_words")
    lateinit var searchWords: List<Item>
        private set

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SearchWordsJson) return false
        return searchWords == o.searchWords
    }

    override fun hashCode(): Int {
        return searchWords.hashCode()
    }

    override fun toString(): String {
        return "SearchWordsJson(searchWords=$searchWords)"
    }

    class Item {
        @SerializedName("words")
        lateinit var words: List<String>
            private set

        @SerializedName("category")
        lateinit var category: String
            private set

        @SerializedName("age")
        var age: Int = 0
            private set

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Item) return false
            if (words != o.words) return false
            // Two items are equal only when words, category and age all match; words are compared
            // element by element in order.
            return if (category != o.category) false else age == o.age
        }

        override fun hashCode(): Int {
            var result = words.hashCode()
            result = 31 * result + category.hashCode()
            result = 31 * result + age
            return result
        }

        override fun toString(): String {
            return "Item(words=$words, category=$category, age=$age)"
        }
    }
}

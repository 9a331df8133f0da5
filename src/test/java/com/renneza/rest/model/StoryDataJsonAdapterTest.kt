/*
 * Checks the Moshi adapter that turns StoryData to and from backend JSON. The adapter maps
 * snake_case keys to properties, ignores an unknown key, leaves inStoryBox false when it is absent
 * and keeps it through a write and read. A required key that is null or missing throws
 * JsonDataException.
 */
package com.renneza.rest.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class StoryDataJsonAdapterTest {
    private val adapter = StoryDataJsonAdapter(Moshi.Builder().build())

    @Test
    fun readsTheBackendKeysAndDefaultsInStoryBox() {
        val story = adapter.fromJson(
            """{"id":7,"category":"story","category_name":"Tales","title":"Moon","image_width":320,
               "url":"https://x.example/s/7","share_url":"https://x.example/7","premium":true,"extra":1}"""
        )!!
        assertEquals(7, story.id)
        assertEquals("Tales", story.categoryName)
        assertEquals(320, story.imageWidth)
        assertEquals("https://x.example/7", story.shareUrl)
        assertTrue(story.premium)
        assertFalse(story.inStoryBox)
        // Writing a copy with inStoryBox true and reading it back must give an equal object, so
        // the flag is written as well as read.
        val again = adapter.fromJson(adapter.toJson(story.copy(inStoryBox = true)))!!
        assertEquals(story.copy(inStoryBox = true), again)
    }

    @Test
    fun refusesMissingOrNullRequiredKeys() {
        assertThrows(JsonDataException::class.java) {
            // Present but null title.
            adapter.fromJson("""{"id":1,"title":null,"url":"u","premium":false}""")
        }
        assertThrows(JsonDataException::class.java) {
            // premium is absent entirely.
            adapter.fromJson("""{"id":1,"title":"t","url":"u"}""")
        }
    }
}

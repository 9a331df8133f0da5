/*
 * Declares a Room database, a separate class from MemoryDatabase, that exposes nine DAO accessors
 * for the app's content tables.
 */
package com.renneza.data

import androidx.room.RoomDatabase
import app.content.dao.ChildWidgetDao
import app.content.dao.GrowthClassDao
import app.content.dao.HistoryDao
import app.content.dao.MyPlayBoxDao
import app.content.dao.PackagePlayBoxDao
import app.content.dao.PlayBoxDao
import app.content.dao.PlayDao
import app.content.dao.StoryDao
import app.content.dao.TestDao

/**
 * Every abstract val here is implemented by Room's generated subclass, which returns the DAO bound
 * to this database instance.
 */
abstract class RennezaDatabase : RoomDatabase() {
    abstract val childWidgetDao: ChildWidgetDao

    abstract val growthClassDao: GrowthClassDao

    abstract val myPlayBoxDao: MyPlayBoxDao

    abstract val packagePlayBoxDao: PackagePlayBoxDao

    abstract val playBoxDao: PlayBoxDao

    abstract val playDao: PlayDao

    abstract val historyDao: HistoryDao

    abstract val storyDao: StoryDao

    abstract val testDao: TestDao
}

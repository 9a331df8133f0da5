/*
 * Declares a Room database exposing three DAO accessors, each implemented by the subclass Room
 * generates.
 */
package com.renneza.data

import androidx.room.RoomDatabase
import app.content.dao.KidDao
import app.content.dao.MobileKeyDao
import app.content.dao.UserDao

abstract class MemoryDatabase : RoomDatabase() {
    abstract val kidDao: KidDao

    abstract val mobileKeyDao: MobileKeyDao

    abstract val userDao: UserDao
}

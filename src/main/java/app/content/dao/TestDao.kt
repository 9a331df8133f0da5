package app.content.dao

import app.entity.TestEntity

/** The tests table; implemented by [TestDao2]. */
abstract class TestDao {
    abstract fun insertTest(test: TestEntity)
}

/*
 * Runs a ProfitLossRunnable whose command returns normally and checks that the owner
 * SettableResult, reached through SettableTask.Callback, ends done and not exceptionally.
 */
package app.async2

import futures.SettableResult
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfitLossRunnableTest {

    @Test
    fun aCommandThatFinishesCompletesTheOwnersFuture() {
        val owner = SettableResult<Any?>()
        ProfitLossRunnable(Runnable { }, 0, SettableTask.Callback(owner)).run()
        assertTrue(owner.isDone && !owner.isCompletedExceptionally)
    }
}

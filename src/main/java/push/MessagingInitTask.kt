/*
 * Runs one of two actions chosen by kind, casting target to match. Kind 0 works on a
 * FirebaseMessaging instance, and any other kind opens the main activity from the splash screen.
 */
package push

import com.google.firebase.messaging.FirebaseMessaging
import com.dalrotra.stockscreener.view.activity.SplashScreenActivity

internal class MessagingInitTask(
    private val kind: Int,
    private val target: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val m = target as FirebaseMessaging
                val accessor = m.g
                // One lock on g covers both the a() call and the read of c; a.h() is used only
                // when c is null, and d() runs after the lock is released, only when that result
                // is true.
                val self = synchronized(accessor) {
                    accessor.a()
                    accessor.c ?: m.a.h()
                }
                if (self) {
                    m.d()
                }
            }

            else -> (target as SplashScreenActivity)
                .openMainActivity()
        }
    }
}

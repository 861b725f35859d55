/*
 * Runs one of two kinds of work, chosen by an integer type. Type 0 treats the payload as an
 * AppStartTrace and, on the first run only, stamps a new Timer on it and attaches metrics built
 * from timer differences. Every other type treats the payload as a Function0 and invokes it. The
 * cast happens inside run, so a payload of the wrong class fails with ClassCastException only when
 * the runnable executes.
 */
package app.trace

import ba.Timer
import ca.PerfMetric
import ca.PerfSession
import com.google.firebase.perf.metrics.AppStartTrace
import vb.Function0

class TaskRunnable(val type: Int, val payload: Any) : Runnable {
    override fun run() {
        when (type) {
            // Records the first-draw subtrace on the app start trace, only once
            0 -> {
                val trace = payload as AppStartTrace
                // Assigning G just below makes every later type-0 run skip this block.
                if (trace.G == null) {
                    val clock = trace.s
                    clock.javaClass
                    trace.G = Timer()
                    val builder = PerfMetric.Z()
                    builder.x("_experiment_onDrawFoQ")
                    builder.v(trace.d().c)
                    val timer = trace.d()
                    val timer2 = trace.G
                    timer.javaClass
                    // The value is G.r minus d().r; for example, 1500 and 1000 give 500.
                    builder.w(timer2.r - timer.r)
                    val metric = builder.o()
                    val metricBuilder = trace.u
                    metricBuilder.t(metric)
                    // The second metric is added only when x is set, and its value is c().r minus
                    // d().r.
                    if (trace.x != null) {
                        val builder2 = PerfMetric.Z()
                        builder2.x("_experiment_procStart_to_classLoad")
                        builder2.v(trace.d().c)
                        val timer3 = trace.d()
                        val timer4 = trace.c()
                        timer3.javaClass
                        builder2.w(timer4.r - timer3.r)
                        metricBuilder.t(builder2.o())
                    }
                    // The Boolean L is stored as the text "true" or "false" under the
                    // systemDeterminedForeground key.
                    val s1 = if (trace.L) "true" else "false"
                    metricBuilder.q()
                    PerfMetric.K(metricBuilder.r).put("systemDeterminedForeground", s1)
                    metricBuilder.u("onDrawCount", trace.J)
                    val session: PerfSession = trace.H.a()
                    metricBuilder.q()
                    PerfMetric.L(metricBuilder.r, session)
                    // f receives the builder only after both metrics, the attribute, the
                    // onDrawCount counter and the session have been added.
                    trace.f(metricBuilder)
                }
            }
            else -> (payload as Function0<*>).invoke()
        }
    }
}

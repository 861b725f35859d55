// Stand-in for the future callback type that the app/async2 runnables receive; the one they use is
// app.async2.SettableTask.Callback.
package callbacks

interface ResultCallback

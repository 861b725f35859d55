// Stand-in for Remote Config's rollouts subscription as Crashlytics activates it: it records that rollout
// updates are wanted.
package rollouts

class RolloutsHolder {
    var active = false
        private set

    fun activate() {
        active = true
    }
}

/*
 * Plays its children one after another (ordering 1 is sequential): views fade out (mode 2), then
 * bounds change, then views fade in (mode 1).
 */
package app.items;

public final class ItemGroup extends androidx.transition.TransitionSet {

    public ItemGroup() {
        setOrdering(1);
        addTransition(new androidx.transition.Fade(2));
        addTransition(new androidx.transition.ChangeBounds());
        addTransition(new androidx.transition.Fade(1));
    }

}

package app.items;

public final class ItemGroup extends ItemContainer {

    /**
     * Mode is set before any item is added, then items are added in order: number 2, the default
     * item, then number 1.
     */
    public ItemGroup() {
        setMode(1);
        add(new NumberedItem(2));
        add(new DefaultItem());
        add(new NumberedItem(1));
    }

}

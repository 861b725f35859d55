/*
 * Holds one raw list, items, fixed in reference but open to changes in content.
 */
package app.corporate;

import java.util.ArrayList;

public final class StatementList {

    public final static class Entry {
    }

    public StatementList() {
        super();
    }

    public final ArrayList items = new ArrayList<>();
}

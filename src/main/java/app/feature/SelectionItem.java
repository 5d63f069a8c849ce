// One choice in a SelectionDialog: the id the caller keeps and the name shown in the list.
package app.feature;

import java.io.Serializable;

public final class SelectionItem implements Serializable {

    public final String id;

    public final String name;

    public SelectionItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}

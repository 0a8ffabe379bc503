package listitems;

/**
 * A web banner row (view type 2) of the prize list: a title and an HTML body shown in a web view.
 */
public class PuzzleItem extends TypedListItem {

    public final String title;
    public final String body;

    public PuzzleItem(String title, String body) {
        super(2);
        this.title = title;
        this.body = body;
    }
}

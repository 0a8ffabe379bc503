package settingitems;

/**
 * Section header row of the settings list.
 */
public class HeaderRow extends Item {
    public final String title;

    public HeaderRow(String title) {
        this.viewType = 1;
        this.title = title;
    }
}

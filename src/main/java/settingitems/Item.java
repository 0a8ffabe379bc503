package settingitems;

/**
 * A row of the settings list; viewType picks the row layout (2 a setting, others a section header).
 */
public abstract class Item {
    public int viewType;
}

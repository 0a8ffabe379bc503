package app.ui.list;

/**
 * Subclasses set viewType in their constructors. ItemAdapter treats 2 as a checkable row and any
 * other value as a header.
 */
public abstract class ListItem
{
	public int viewType;

// end of app.ui.list.ListItem class
}

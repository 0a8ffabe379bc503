package app.ui.list;

public class HeaderItem extends ListItem
{
	public final String title;

	/**
	 * Any viewType other than 2 renders as a header; this one uses 1.
	 */
	public HeaderItem(final String name)
	{
		viewType = 1;
		title = name;
	}

// end of app.ui.list.HeaderItem class
}

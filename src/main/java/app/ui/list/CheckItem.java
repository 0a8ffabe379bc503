package app.ui.list;

/**
 * A checkable row with a title and count; view type 2 makes ItemAdapter bind it to the check-row
 * layout.
 */
public abstract class CheckItem extends ListItem
{
	public final String title;
	public final int count;
	public boolean checked;

	public CheckItem(final String name, final int bookCount)
	{
		viewType = 2;
		title = name;
		count = bookCount;
	}

// end of app.ui.list.CheckItem class
}

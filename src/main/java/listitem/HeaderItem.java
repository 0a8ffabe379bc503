package listitem;

import app.adapter.ListItem;

/**
 * A section header row of a promotion list. PromotionAdapter drops the headers it holds when a
 * new batch of rows starting with a header comes in, so one set of headers remains.
 */
public class HeaderItem extends ListItem {
}

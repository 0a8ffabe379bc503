package prize;

import androidx.databinding.BaseObservable;

import com.fenrevik.base.BaseActivity;

import listitems.PuzzleItem;

/**
 * Content of a web banner row of the prize list: a title and an HTML body. The binding watches it,
 * so notifyChange() after a change shows the new content.
 */
public class WebItemContent extends BaseObservable {
    public String title;
    public String body;

    public WebItemContent(BaseActivity activity, PuzzleItem item) {
        this.title = item.title;
        this.body = item.body;
    }
}

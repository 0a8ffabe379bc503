package home;

import androidx.databinding.ObservableBoolean;

/**
 * Model of the home screen binding (HomeBinding / MainScreenBinding): the back and menu buttons
 * toggle the drawer (a), buttonOne returns to the first page (c), buttonTwo and buttonThree step
 * the pager back (b) and forward (d). c is set on the first page and b on the last, so the binding
 * fades out the step button that has nowhere to go.
 */
public class HomeModel {

    /** What the screen does for the model: it owns the drawer and the pager. */
    public interface Host {
        void toggleDrawer();
        void showPage(int page);
    }

    /** True on the last page. */
    public final ObservableBoolean b = new ObservableBoolean(false);
    /** True on the first page. */
    public final ObservableBoolean c = new ObservableBoolean(true);

    private final Host host;
    private final int pageCount;
    private int page = 0;

    public HomeModel(Host host, int pageCount) {
        this.host = host;
        this.pageCount = pageCount;
        b.set(pageCount <= 1);
    }

    /** Called by the screen's pager listener when a page is selected. */
    public void onPageSelected(int position) {
        page = position;
        c.set(position == 0);
        b.set(position >= pageCount - 1);
    }

    public void a() {
        host.toggleDrawer();
    }

    public void b() {
        if (page > 0) {
            host.showPage(page - 1);
        }
    }

    public void c() {
        host.showPage(0);
    }

    public void d() {
        if (page < pageCount - 1) {
            host.showPage(page + 1);
        }
    }
}

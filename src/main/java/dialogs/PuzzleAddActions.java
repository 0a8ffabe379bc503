/*
 * Holds two strings and a close callback as the data-binding model of PuzzleAddDialog;
 * requestClose forwards to the Closer, which that dialog implements.
 */
package dialogs;

public class PuzzleAddActions
{
    /**
     * Interface to handle close event.
     */
    interface Closer
    {
        void close();
    }

    private Closer closer;

    public final String information;
    public final String updated;

    PuzzleAddActions(String information, String updated, Closer closer)
    {
        this.closer = closer;
        this.information = information;
        this.updated = updated;
    }

    public void requestClose()
    {
        this.closer.close();
    }
}

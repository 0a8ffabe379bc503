package listitem;

import app.adapter.ListItem;
import app.progress.FractionResolver;

/**
 * A puzzle row of the main list: a catalogue puzzle (PuzzleData, viewType 1) or a campaign puzzle
 * (PuzzleSummary, viewType 2). Both carry the id the puzzle screen opens and their play state.
 */
public abstract class PuzzleItem extends ListItem {

    public final int puzzleId;
    public final FractionResolver.PlayState playState;

    protected PuzzleItem(int viewType, int puzzleId, FractionResolver.PlayState playState) {
        this.viewType = viewType;
        this.puzzleId = puzzleId;
        this.playState = playState;
    }
}

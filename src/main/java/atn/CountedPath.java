/*
 * Single-entry ANTLR prediction context that pairs one parent context, inner, with one return
 * state, count. The factory turns the combination of no parent and Integer.MAX_VALUE into the
 * shared empty context. The hash is computed once in the constructor, and equals compares hashes
 * before comparing count and parent.
 */
package atn;

import org.antlr.v4.runtime.atn.EmptyPredictionContext;
import org.antlr.v4.runtime.atn.PredictionContext;

public class CountedPath extends PredictionContext {
    public final PredictionContext inner;
    public final int count;

    // Integer.MAX_VALUE without an inner path is the shared empty instance
    public static PredictionContext of(PredictionContext inner, int count) {
        if (count == Integer.MAX_VALUE && inner == null) {
            return EmptyPredictionContext.Instance;
        }
        return new CountedPath(inner, count);
    }

    /**
     * With no parent, the empty-context hash is used; otherwise the hash is derived from the
     * parent and the count.
     */
    CountedPath(PredictionContext inner, int count) {
        super(inner != null ? calculateHashCode(inner, count) : calculateEmptyHashCode());
        this.inner = inner;
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountedPath)) {
            return false;
        }
        if (hashCode() != obj.hashCode()) {
            return false;
        }
        CountedPath that = (CountedPath) obj;
        return count == that.count && (inner != null && inner.equals(that.inner));
    }

    /**
     * There is only one entry, so the index is ignored.
     */
    @Override
    public PredictionContext getParent(int i) {
        return inner;
    }

    /**
     * Returns the single return state whatever the index.
     */
    @Override
    public int getReturnState(int i) {
        return count;
    }

    /**
     * Prints the count followed by the parent's text. Count 7 over a parent printing 5 gives "7
     * 5"; with no parent, count 5 prints "5" and Integer.MAX_VALUE prints "$".
     */
    @Override
    public String toString() {
        String p = inner != null ? inner.toString() : "";
        if (p.length() == 0) {
            if (count == Integer.MAX_VALUE) {
                return "$";
            }
            return String.valueOf(count);
        }
        return String.valueOf(count) + " " + p;
    }

    @Override
    public int size() {
        return 1;
    }
}

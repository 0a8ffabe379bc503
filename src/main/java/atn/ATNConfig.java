/*
 * Holds one parser configuration: an ATN state, the predicted alternative, a call-stack context
 * and a semantic predicate. Equality compares all of these plus the precedence-filter flag.
 * reachesIntoOuterContext packs two values, a depth read through getOuterContextDepth and a flag
 * kept in bit 30. The copy constructors keep the source's alt and packed value while replacing the
 * state, the context or the predicate.
 */
package atn;

import org.antlr.v4.runtime.Recognizer;

import org.antlr.v4.runtime.atn.ATNState;
import org.antlr.v4.runtime.atn.PredictionContext;
import org.antlr.v4.runtime.atn.SemanticContext;
import org.antlr.v4.runtime.misc.MurmurHash;

public class ATNConfig {
    public final ATNState state;
    public final int alt;
    public PredictionContext context;
    public final SemanticContext semanticContext;
    /**
     * Bit 30 holds the precedence-filter flag and the other bits the outer-context depth; for
     * example 0x40000002 reads as depth 2 with the flag set.
     */
    public int reachesIntoOuterContext;


    /**
     * Uses the empty semantic context, and the packed depth and flag start at 0.
     */
    public ATNConfig(ATNState state, int alt, PredictionContext context) {
        this(state, alt, context, SemanticContext.Empty.Instance);
    }

    public ATNConfig(ATNConfig old, ATNState state) {
        this(old, state, old.context, old.semanticContext);
    }

    /**
     * The contexts match when they are the same reference or when this context is non-null and
     * equals the other; a null context here against a non-null one is unequal.
     */
    public boolean sameAs(ATNConfig other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else {
            return this.state.stateNumber == other.state.stateNumber &&
                    this.alt == other.alt
                    && (this.context == other.context || this.context != null && this.context.equals(other.context))
                    && this.semanticContext.equals(other.semanticContext)
                    && this.isPrecedenceFilterSuppressed() == other.isPrecedenceFilterSuppressed();
        }
    }

    /**
     * Clears bit 30 (mask 0xbfffffff), so setting the flag never changes the reported depth.
     */
    public final int getOuterContextDepth() {
        return this.reachesIntoOuterContext & 0xbfffffff;
    }

    public final boolean isPrecedenceFilterSuppressed() {
        return (this.reachesIntoOuterContext & 1073741824) != 0;
    }

    /**
     * Sets or clears only bit 30; -1073741825 is the complement of 1073741824, so the depth bits
     * are kept.
     */
    public final void setPrecedenceFilterSuppressed(boolean value) {
        if (value) {
            this.reachesIntoOuterContext |= 1073741824;
        } else {
            this.reachesIntoOuterContext &= -1073741825;
        }

    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ATNConfig)) {
            return false;
        } else {
            return this.sameAs((ATNConfig) o);
        }
    }

    /**
     * Leaves out the precedence flag, so configs differing only there share a hash while equals
     * still separates them.
     */
    @Override
    public int hashCode() {
        int hashCode = MurmurHash.initialize(7);
        hashCode = MurmurHash.update(hashCode, this.state.stateNumber);
        hashCode = MurmurHash.update(hashCode, this.alt);
        hashCode = MurmurHash.update(hashCode, this.context);
        hashCode = MurmurHash.update(hashCode, this.semanticContext);
        return MurmurHash.finish(hashCode, 4);
    }

    /**
     * The recognizer argument is not used; the boolean only decides whether the alternative is
     * printed. The empty predicate and a depth of 0 are omitted.
     */
    public String describe(Recognizer<?, ?> recog, boolean checkContext) {
        StringBuilder buf = new StringBuilder();
        buf.append('(');
        buf.append(this.state);
        if (checkContext) {
            buf.append(",");
            buf.append(this.alt);
        }

        if (this.context != null) {
            buf.append(",[");
            buf.append(this.context.toString());
            buf.append("]");
        }

        if (this.semanticContext != null && this.semanticContext != SemanticContext.Empty.Instance) {
            buf.append(",");
            buf.append(this.semanticContext);
        }

        if (this.getOuterContextDepth() > 0) {
            buf.append(",up=").append(this.getOuterContextDepth());
        }

        buf.append(')');
        return buf.toString();
    }

    @Override
    public String toString() {
        return this.describe(null, true);
    }


    public ATNConfig(ATNState state, int alt, PredictionContext context, SemanticContext semanticContext) {
        this.state = state;
        this.alt = alt;
        this.context = context;
        this.semanticContext = semanticContext;
    }

    public ATNConfig(ATNConfig c, ATNState state, PredictionContext context) {
        this(c, state, context, c.semanticContext);
    }

    public ATNConfig(ATNConfig c, ATNState state, SemanticContext semanticContext) {
        this(c, state, c.context, semanticContext);
    }

    public ATNConfig(ATNConfig c, SemanticContext semanticContext) {
        this(c, c.state, c.context, semanticContext);
    }

    /**
     * The alternative and the packed depth and flag come from c, so every derived config keeps
     * them.
     */
    public ATNConfig(ATNConfig c, ATNState state, PredictionContext context, SemanticContext semanticContext) {
        this.state = state;
        this.alt = c.alt;
        this.context = context;
        this.semanticContext = semanticContext;
        this.reachesIntoOuterContext = c.reachesIntoOuterContext;
    }
}

/*
 * Extends the ANTLR runtime ATN with its own state numbering, decision registry and expected-token
 * lookup. States are numbered by their position in the states list, and decision states by their
 * position in modeToStartState. nextTokens finds the tokens that may follow a state, using
 * getNextTokens' per-state cache. When the rule can end, it walks outward through the rule
 * invocation stack.
 */
package atn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.antlr.v4.runtime.RuleContext;
import org.antlr.v4.runtime.atn.ATNState;
import org.antlr.v4.runtime.atn.ATNType;
import org.antlr.v4.runtime.atn.DecisionState;
import org.antlr.v4.runtime.atn.LL1Analyzer;
import org.antlr.v4.runtime.atn.LexerAction;
import org.antlr.v4.runtime.atn.RuleStartState;
import org.antlr.v4.runtime.atn.RuleStopState;
import org.antlr.v4.runtime.atn.RuleTransition;
import org.antlr.v4.runtime.atn.TokensStartState;
import org.antlr.v4.runtime.misc.IntervalSet;

public class ATN extends org.antlr.v4.runtime.atn.ATN {
    public RuleStartState[] ruleToStartState;
    public RuleStopState[] ruleToStopState;
    /**
     * Registry of decision states; a state's decision number is its index here.
     */
    public final List<DecisionState> modeToStartState = new ArrayList();
    public final ATNType grammarType;
    public final int maxTokenType;
    public int[] ruleToTokenType;
    public LexerAction[] ruleToStartState2;
    public final List<TokensStartState> decisionStates = new ArrayList();

    public ATN(ATNType grammarType, int maxTokenType) {
        super(grammarType, maxTokenType);
        new LinkedHashMap<>();
        this.grammarType = grammarType;
        this.maxTokenType = maxTokenType;
    }

    /**
     * A null entry is still appended, which keeps later state numbers equal to their list
     * positions so states.get(n) returns state n.
     */
    public void addState(ATNState state) {
        if (state != null) {
            state.atn = this;
            state.stateNumber = this.states.size();
        }

        this.states.add(state);
    }

    public int addDecisionState(DecisionState state) {
        this.modeToStartState.add(state);
        // The number is size minus one after adding, so the first decision gets 0.
        state.decision = this.modeToStartState.size() - 1;
        return state.decision;
    }

    /**
     * Returns null only when no decision is registered; an out-of-range index otherwise throws
     * from the list.
     */
    public DecisionState getDecisionState(int mode) {
        return !this.modeToStartState.isEmpty() ? this.modeToStartState.get(mode) : null;
    }

    /**
     * -2 is the ANTLR epsilon token type, meaning the rule can end here. In that case the follow
     * sets of the calling rules are merged in, one context frame at a time, until a frame no
     * longer reaches the rule end or the stack runs out. If the outermost frame can still end, -1,
     * the end-of-file type, is added.
     */
    public IntervalSet nextTokens(int stateNumber, RuleContext ctx) {
        if (stateNumber >= 0 && stateNumber < this.states.size()) {
            ATNState s = this.states.get(stateNumber);
            IntervalSet next = this.getNextTokens(s);
            if (!next.contains(-2)) {
                return next;
            } else {
                IntervalSet expectedTokens = new IntervalSet();
                expectedTokens.addAll(next);
                expectedTokens.remove(-2);

                while (ctx != null && ctx.invokingState >= 0 && next.contains(-2)) {
                    ATNState invokingState = this.states.get(ctx.invokingState);
                    // The invoking state's first transition is taken as a rule call, and the
                    // lookup continues from the state after that call.
                    next = this.getNextTokens(((RuleTransition) invokingState.transition(0)).followState);
                    expectedTokens.addAll(next);
                    expectedTokens.remove(-2);
                    ctx = ctx.parent;
                }

                if (next.contains(-2)) {
                    expectedTokens.add(-1);
                }

                return expectedTokens;
            }
        } else {
            throw new IllegalArgumentException("Invalid state number.");
        }
    }

    public int getNumberOfDecisions() {
        return this.modeToStartState.size();
    }

    /**
     * The first call computes and caches a read-only set on the state, and later calls return that
     * same object.
     */
    public IntervalSet getNextTokens(ATNState s) {
        IntervalSet gt = s.nextTokenWithinRule;
        if (gt != null) {
            return gt;
        } else {
            s.nextTokenWithinRule = this.computeNextTokens(s, null);
            s.nextTokenWithinRule.setReadonly(true);
            return s.nextTokenWithinRule;
        }
    }

    /**
     * Builds a fresh LL(1) analyzer on each call and caches nothing.
     */
    public IntervalSet computeNextTokens(ATNState s, RuleContext ctx) {
        LL1Analyzer analyzer = new LL1Analyzer(this);
        return analyzer.LOOK(s, ctx);
    }
}

package atn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import recognizer.CallContext;
import util.IntSet;

/**
 * Holds states indexed by stateNumber, plus decision states numbered by insertion order.
 */
public class ATN {
    public final List<AtnState> states = new ArrayList();

    public RuleStartState[] ruleToStartState;
    public RuleStopState[] ruleToStopState;
    public final List<DecisionPointState> modeToStartState = new ArrayList();
    public final GrammarType grammarType;
    public final int maxTokenType;
    public int[] ruleToTokenType;
    public Opcode[] ruleToStartState2;
    public final List<DecisionEntryState> decisionStates = new ArrayList();

    public ATN(GrammarType grammarType, int maxTokenType) {
        super();
        new LinkedHashMap<>();
        this.grammarType = grammarType;
        this.maxTokenType = maxTokenType;
    }

    /**
     * A null state is still appended, so positions stay aligned with stateNumber. Example: the
     * third state added gets number 2.
     */
    public void addState(AtnState state) {
        if (state != null) {
            state.atn = this;
            state.stateNumber = this.states.size();
        }

        this.states.add(state);
    }

    /**
     * Decision numbers follow insertion order; the first decision gets 0.
     */
    public int addDecisionState(DecisionPointState state) {
        this.modeToStartState.add(state);
        state.decision = this.modeToStartState.size() - 1;
        return state.decision;
    }

    /**
     * Returns null only when the list is empty. Otherwise an out-of-range index throws from
     * List.get.
     */
    public DecisionPointState getDecisionState(int mode) {
        return !this.modeToStartState.isEmpty() ? this.modeToStartState.get(mode) : null;
    }

    /**
     * While the set contains -2, walks up ctx and adds the tokens of each invoking state's follow
     * state. -2 is never left in the result. -1 is added if -2 remains once the context runs out.
     */
    public IntSet nextTokens(int stateNumber, CallContext ctx) {
        if (stateNumber >= 0 && stateNumber < this.states.size()) {
            AtnState s = this.states.get(stateNumber);
            IntSet next = this.getNextTokens(s);
            if (!next.contains(-2)) {
                return next;
            } else {
                IntSet expectedTokens = new IntSet();
                expectedTokens.addAll(next);
                expectedTokens.remove(-2);

                while (ctx != null && ctx.invokingState >= 0 && next.contains(-2)) {
                    AtnState invokingState = this.states.get(ctx.invokingState);
                    // Assumes transition 0 of an invoking state is a CallTransition; any other
                    // type throws ClassCastException.
                    next = this.getNextTokens(((CallTransition) invokingState.transition(0)).followState);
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
     * Computed once per state with a null context and made read-only, because callers share the
     * cached set.
     */
    public IntSet getNextTokens(AtnState s) {
        IntSet gt = s.nextTokenCache;
        if (gt != null) {
            return gt;
        } else {
            s.nextTokenCache = this.computeNextTokens(s, null);
            s.nextTokenCache.setReadOnly(true);
            return s.nextTokenCache;
        }
    }

    /**
     * Not cached: a fresh analyzer is used on every call.
     */
    public IntSet computeNextTokens(AtnState s, CallContext ctx) {
        NextTokenAnalyzer analyzer = new NextTokenAnalyzer(this);
        return analyzer.analyze(s, ctx);
    }
}

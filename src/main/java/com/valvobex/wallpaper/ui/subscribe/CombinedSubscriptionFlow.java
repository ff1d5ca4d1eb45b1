/*
 * Wraps an array of flows as one Flow whose collect hands off to a combining helper chosen by
 * sourceKind, passing the collector and continuation straight through. Kind 0 uses
 * combineSkuStates, while kind 1 and every other value use combineToList.
 */
package com.valvobex.wallpaper.ui.subscribe;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CombinedSubscriptionFlow implements Flow {
    public final int sourceKind;
    public final Flow[] flows;

    public CombinedSubscriptionFlow(Flow[] flows, int i) {
        this.sourceKind = i;
        this.flows = flows;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object obj = Unit.INSTANCE;
        int i = this.sourceKind;
        Flow[] flows = this.flows;
        switch (i) {
            case 0:
                Object stateResult = SubscribesKt.combineSkuStates(flows).collect(collector, continuation);
                // Follows the coroutine convention for calling a suspend function from Java: the
                // suspension marker is passed up unchanged, and any other result becomes Unit.
                return stateResult == CoroutineSingletons.COROUTINE_SUSPENDED ? stateResult : obj;
            case 1:
                Object pricesResult = SubscribesKt.combineToList(flows).collect(collector, continuation);
                return pricesResult == CoroutineSingletons.COROUTINE_SUSPENDED ? pricesResult : obj;
            default:
                Object statusResult = SubscribesKt.combineToList(flows).collect(collector, continuation);
                return statusResult == CoroutineSingletons.COROUTINE_SUSPENDED ? statusResult : obj;
        }
    }
}

/*
 * Draws prize indexes at random by treating the weights as sorted thresholds: a draw of
 * Math.random lands at the index equal to the number of weights below it. Picked indexes are
 * remembered, so pickRandomIndex draws again instead of repeating until allReachablePicked finds
 * nothing left. markPicked records a pick and reset clears all state. Nothing here fills allItems
 * or weights; they are public for callers to fill.
 */
package com.valvobex.wallpaper.ui.coins.lucky;

import java.util.ArrayList;
import java.util.LinkedHashSet;


public final class LuckyPrizeSelector {
    public final ArrayList<Double> allItems;
    public final ArrayList<Double> pickedWeights;
    public final LinkedHashSet<Integer> pickedIndexes;
    public final ArrayList<Double> weights;
    /**
     * Starts at -1 and stays there until markPicked gets an index inside weights; after that it is
     * the number of weights minus the recorded picked weights.
     */
    public int remainingCount;

    public LuckyPrizeSelector() {
        ArrayList<Double> arrayList = new ArrayList<>();
        this.allItems = arrayList;
        arrayList = new ArrayList<>();
        this.weights = arrayList;
        LinkedHashSet<Integer> linkedHashSet = new LinkedHashSet<>();
        this.pickedIndexes = linkedHashSet;
        arrayList = new ArrayList<>();
        this.pickedWeights = arrayList;
        this.remainingCount = -1;
    }

    public final void markPicked(int index) {
        // The index is recorded even when it lies outside weights, but only an in-range index adds
        // its weight and updates remainingCount.
        this.pickedIndexes.add(index);
        ArrayList<Double> weights = this.weights;
        Double weight = (Double) kotlin.collections.CollectionsKt.getOrNull(weights, index);
        if (weight != null) {
            double weightValue = weight;
            this.pickedWeights.add(Double.valueOf(weightValue));
            // Example: with 5 weights and 2 recorded picks, remainingCount becomes 3.
            this.remainingCount = weights.size() - this.pickedWeights.size();
        }
    }

    public final void reset() {
        this.remainingCount = -1;
        this.allItems.clear();
        this.weights.clear();
        this.pickedIndexes.clear();
        this.pickedWeights.clear();
    }

    /**
     * Inserts a random value among the sorted weights and takes its position as the pick;
     * draws again when that index was already picked, unless every reachable index is picked.
     */
    public final int pickRandomIndex() {
        double random = Math.random();
        ArrayList<Double> sorted = new ArrayList<>(this.weights);
        sorted.add(Double.valueOf(random));
        java.util.Collections.sort(sorted);
        // Example: weights 0.2, 0.5 and 0.9 with a draw of 0.6 sort to 0.2, 0.5, 0.6, 0.9, giving
        // index 2. A draw above every weight gives an index equal to the weight count.
        int index = sorted.indexOf(random);
        if (this.pickedIndexes.contains(index)) {
            // When every reachable slot is picked, the repeated index is returned without being
            // marked again; otherwise each retry is a recursive call.
            if (!this.allReachablePicked()) {
                index = this.pickRandomIndex();
            }
        } else {
            this.markPicked(index);
        }
        return index;
    }

    /**
     * Skips negative weights, then checks the slot at the first non-negative weight, and for each
     * weight below 1.0 not tied with the next one, the index after it. Any such index not yet
     * picked means a draw could still land there.
     */
    private boolean allReachablePicked() {
        ArrayList<Double> sorted = new ArrayList<>(this.weights);
        java.util.Collections.sort(sorted);
        int i = 0;
        while (i < sorted.size() && sorted.get(i) < 0.0) {
            i++;
        }
        if ((i == sorted.size() || sorted.get(i) > 0.0) && !this.pickedIndexes.contains(i)) {
            return false;
        }
        for (; i < sorted.size() && sorted.get(i) < 1.0; i++) {
            boolean tied = i + 1 < sorted.size() && sorted.get(i + 1).doubleValue() == sorted.get(i).doubleValue();
            if (!tied && !this.pickedIndexes.contains(i + 1)) {
                return false;
            }
        }
        return true;
    }
}

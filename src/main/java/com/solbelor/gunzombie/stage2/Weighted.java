/*
 * Entry for SpawnTable's curve mode: an order value plus lower and higher sums that bound its
 * share of rolls.
 */
package com.solbelor.gunzombie.stage2;

public interface Weighted extends Comparable<Weighted> {
    float evaluate(float x);

    int getOrder();

    void setLowerSum(float sum);

    float getLowerSum();

    float getHigherSum();
}

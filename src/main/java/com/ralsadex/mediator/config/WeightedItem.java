/*
 * Base type for anything WeightedSelector can choose by weight; Serializable.
 */
package com.ralsadex.mediator.config;

import java.io.Serializable;

public abstract class WeightedItem implements Serializable {
    public abstract int getWeight();
}

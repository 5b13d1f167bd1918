/*
 * Checks WeightedSelector.select on small lists: zero-weight entries are never drawn while a
 * weighted one exists, an all-zero list falls back to its first entry, and an empty list yields
 * null.
 */
package com.ralsadex.mediator.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WeightedSelectorTest {

    private static PlatformAlg platform(int id, int weight) {
        return new PlatformAlgBuilder().setId(id).setWeight(weight).build();
    }

    @Test
    public void picksOnlyWeightedPlatforms_whileAnyIsLeft() {
        List<PlatformAlg> list = Arrays.asList(platform(1, 1), platform(2, 0), platform(3, 3));
        Set<Integer> picked = new HashSet<>();
        // With weights 1 and 3, the chance that a weighted id never appears in 200 draws is at
        // most (3/4)^200, so the set check is effectively deterministic.
        for (int i = 0; i < 200; i++) {
            picked.add(WeightedSelector.select(list).getId());
        }
        assertEquals(new HashSet<>(Arrays.asList(1, 3)), picked);
    }

    @Test
    public void aLoneUnweightedPlatformIsStillPicked() {
        // A single entry is returned even with weight 0.
        assertEquals(2, WeightedSelector.select(Arrays.asList(platform(2, 0))).getId());
        assertTrue(WeightedSelector.select(Arrays.<PlatformAlg>asList()) == null);
    }

    @Test
    public void withNoWeightAboveZero_theFirstPlatformIsPicked() {
        assertEquals(1, WeightedSelector.select(Arrays.asList(platform(1, 0), platform(2, 0))).getId());
    }
}

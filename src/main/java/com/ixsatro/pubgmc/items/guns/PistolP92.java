package com.ixsatro.pubgmc.items.guns;

public class PistolP92 {
    /**
     * Bullet speed in blocks per tick.
     */
    public static final double velocity = 7.0;
    /**
     * Taken off the bullet's vertical motion each tick.
     */
    public static final double gravity = 0.015;

    public static double getGravityModifier() {
        return gravity;
    }
}

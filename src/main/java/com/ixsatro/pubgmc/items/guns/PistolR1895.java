package com.ixsatro.pubgmc.items.guns;

public class PistolR1895 {
    /**
     * Bullet speed in blocks per tick.
     */
    public static final double velocity = 9.0;
    /**
     * Taken off the bullet's vertical motion each tick.
     */
    public static final double gravity = 0.02;
}

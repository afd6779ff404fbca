package com.ixsatro.pubgmc.util.handlers;

public class ConfigHandler {
    /**
     * Damage of one P92 bullet, in half hearts.
     */
    public static float p92 = 5.0F;
    /**
     * Damage of one R1895 bullet, in half hearts.
     */
    public static float r1895 = 7.0F;
}

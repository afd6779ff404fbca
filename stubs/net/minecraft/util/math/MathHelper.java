/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.util.math;

public class MathHelper {
    public static float func_76133_a(double value) {
        return (float) Math.sqrt(value);
    }

    /**
     * Exact here, while Minecraft approximates it with a table.
     */
    public static double func_181159_b(double y, double x) {
        return Math.atan2(y, x);
    }
}

/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.util.math;

public class Vec3d {
    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }

    /** Squared distance to the other point. */
    public double func_72436_e(Vec3d other) {
        double x = other.field_72450_a - field_72450_a, y = other.field_72448_b - field_72448_b, z = other.field_72449_c - field_72449_c;
        return x * x + y * y + z * z;
    }
}

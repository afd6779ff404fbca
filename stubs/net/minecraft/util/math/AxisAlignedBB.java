/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.util.math;

public class AxisAlignedBB {
    private final double[] min;
    private final double[] max;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.min = new double[]{Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)};
        this.max = new double[]{Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)};
    }

    /** Stretched toward each value's sign. */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(min[0] + Math.min(x, 0), min[1] + Math.min(y, 0), min[2] + Math.min(z, 0),
                max[0] + Math.max(x, 0), max[1] + Math.max(y, 0), max[2] + Math.max(z, 0));
    }

    /** Grown by d on every side. */
    public AxisAlignedBB func_186662_g(double d) {
        return new AxisAlignedBB(min[0] - d, min[1] - d, min[2] - d, max[0] + d, max[1] + d, max[2] + d);
    }

    public boolean intersects(AxisAlignedBB other) {
        for (int axis = 0; axis < 3; axis++) {
            // Boxes that only touch count as meeting here, while Minecraft needs them to overlap.
            if (other.max[axis] < min[axis] || other.min[axis] > max[axis]) {
                return false;
            }
        }
        return true;
    }

    /** The nearest point where the segment crosses one of the six faces, as a block hit, or null. */
    public RayTraceResult func_72327_a(Vec3d start, Vec3d end) {
        double[] from = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] to = {end.field_72450_a, end.field_72448_b, end.field_72449_c};
        double nearest = Double.POSITIVE_INFINITY;
        double[] hit = null;
        for (int axis = 0; axis < 3; axis++) {
            for (double plane : new double[]{min[axis], max[axis]}) {
                // Not a number, or infinite, when the segment runs parallel to the face.
                double t = (plane - from[axis]) / (to[axis] - from[axis]);
                if (!(t >= 0 && t <= 1 && t < nearest)) {
                    continue;
                }
                double[] point = new double[3];
                boolean onFace = true;
                for (int i = 0; i < 3; i++) {
                    point[i] = i == axis ? plane : from[i] + t * (to[i] - from[i]);
                    onFace &= point[i] >= min[i] && point[i] <= max[i];
                }
                if (onFace) {
                    nearest = t;
                    hit = point;
                }
            }
        }
        // No side is given, unlike Minecraft, which names the face hit.
        return hit == null ? null : new RayTraceResult(RayTraceResult.Type.BLOCK, new Vec3d(hit[0], hit[1], hit[2]));
    }
}

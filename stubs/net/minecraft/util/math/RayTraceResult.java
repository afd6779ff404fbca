/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class RayTraceResult {
    public enum Type {
        MISS, BLOCK, ENTITY
    }

    public Type field_72313_a;
    public Vec3d field_72307_f;
    public Entity field_72308_g;
    private BlockPos blockPos;

    public RayTraceResult(Type type, Vec3d hit) {
        this.field_72313_a = type;
        this.field_72307_f = hit;
    }

    /** Hits the block at pos. */
    public RayTraceResult(Vec3d hit, BlockPos pos) {
        this(Type.BLOCK, hit);
        this.blockPos = pos;
    }

    /** Hits the entity at its position. */
    public RayTraceResult(Entity entity) {
        this(Type.ENTITY, new Vec3d(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v));
        this.field_72308_g = entity;
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }
}

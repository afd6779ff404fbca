/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.world;

import com.google.common.base.Predicate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

/** Blocks by position (air elsewhere) and the entities in them; no chunks. */
public class World {
    private static final IBlockState AIR = () -> Material.AIR;

    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    public final List<EnumParticleTypes> particlesShown = new ArrayList<>();

    public void setBlockState(BlockPos pos, IBlockState state) {
        blocks.put(pos, state);
    }

    public IBlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    /** The nearest crossing of a solid block on the segment, or null; air and liquid let it pass. */
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        RayTraceResult nearest = null;
        for (Map.Entry<BlockPos, IBlockState> block : blocks.entrySet()) {
            // The three flags are ignored, so liquid never stops the ray, though Minecraft stops
            // on it when stopOnLiquid is set.
            if (block.getValue().func_185904_a().func_76220_a()) {
                RayTraceResult hit = block.getKey().getBox().func_72327_a(start, end);
                if (hit != null && (nearest == null || start.func_72436_e(hit.field_72307_f) < start.func_72436_e(nearest.field_72307_f))) {
                    nearest = new RayTraceResult(hit.field_72307_f, block.getKey());
                }
            }
        }
        return nearest;
    }

    public void spawnEntity(Entity entity) {
        entities.add(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    /** The other entities whose box meets the box and that pass the predicate. */
    public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && entity.func_174813_aQ().intersects(box) && predicate.apply(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double dx, double dy, double dz, int... parameters) {
        // Only the type is recorded, and position, motion and parameters are dropped.
        particlesShown.add(type);
    }

    /** Ages and updates each entity, then drops the dead. */
    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            entity.field_70173_aa++;
            entity.func_70071_h_();
        }
        entities.removeIf(Entity::isDead);
    }
}

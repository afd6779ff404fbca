/* Stand-in for the host (Forge for Minecraft 1.12.2): only what the mod calls. */
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.RayTraceResult;

/** A projectile is about to act on what it hit; cancelling it stops that. */
public class ProjectileImpactEvent extends EntityEvent {
    public ProjectileImpactEvent(Entity projectile, RayTraceResult hit) {
        // The hit is dropped here, while Forge keeps it for handlers.
        super(projectile);
    }
}

/* Stand-in for the host (Forge for Minecraft 1.12.2): only what the mod calls. */
package net.minecraftforge.event;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public class ForgeEventFactory {
    /** Returns whether a handler cancelled the impact. */
    public static boolean onProjectileImpact(Entity projectile, RayTraceResult hit) {
        return MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(projectile, hit));
    }
}

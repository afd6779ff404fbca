/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityEnderman extends EntityLivingBase {
    /**
     * Hurt by indirect damage here; the host's enderman teleports instead.
     */
    public EntityEnderman(World world) {
        super(world);
    }
}

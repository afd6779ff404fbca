/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    private final String name;
    private String team;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    /** Whether this player may attack the other: not when both are on the same team. */
    public boolean func_96122_a(EntityPlayer other) {
        // Ignores the host's per-team friendly fire setting.
        return team == null || !team.equals(other.team);
    }
}

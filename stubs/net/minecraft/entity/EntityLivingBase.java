/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    private float health = 20.0F;

    public EntityLivingBase(World world) {
        super(world);
    }

    public float getHealth() {
        return health;
    }

    /** Takes the amount off the health and dies at 0; refused once dead. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // No armour or post-hit invulnerability here, unlike the host.
        if (isDead()) {
            return false;
        }
        health -= amount;
        if (health <= 0) {
            func_70106_y();
        }
        return true;
    }

    @Override
    public boolean func_70067_L() {
        return !isDead();
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
    }
}

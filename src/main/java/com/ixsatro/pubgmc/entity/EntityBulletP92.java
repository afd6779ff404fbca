/*
 * Simulates one pistol bullet using PistolP92 settings. The shooter constructor places it at the
 * shooter's eye offset and gives it a velocity from the shooter's look direction. Each tick,
 * func_70071_h_ applies gravity and traces the coming step for blocks, then for entities, then
 * passes the result to onHit. The block hit shortens the segment that the entity search covers.
 * Damage comes from ConfigHandler.p92. func_70030_z calls func_70106_y based on age or height.
 */
package com.ixsatro.pubgmc.entity;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.ixsatro.pubgmc.events.ServerSideEvents;
import com.ixsatro.pubgmc.items.guns.PistolP92;
import com.ixsatro.pubgmc.util.handlers.ConfigHandler;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.SPacketChangeGameState;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntitySelectors;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public class EntityBulletP92 extends Entity {
    /**
     * A candidate for findEntityOnPath must pass both EntitySelectors filters and return true from
     * func_70067_L. This class overrides func_70067_L to return true, so other bullets also pass
     * that third check.
     */
    private static final Predicate<Entity> ARROW_TARGETS = Predicates.and(new Predicate[]{EntitySelectors.field_180132_d, EntitySelectors.field_94557_a, (candidate) -> {
        return ((Entity) candidate).func_70067_L();
    }});
    /**
     * Holds the shooter's entity id, written to NBT as "shooterId". It stays 0 when only the
     * one-argument constructor runs.
     */
    private int shooterId;
    private int life;
    private int totalTicks;
    /**
     * Stays null unless the two-argument constructor ran. findEntityOnPath and onHit compare
     * targets against it, and onHit checks it for null before sending the hit packet.
     */
    private EntityLivingBase shooter;
    private ItemStack item;
    private float damageModifier;
    private float additionalDamage;

    public EntityBulletP92(World worldIn) {
        super(worldIn);
        this.life = 75;
        this.totalTicks = 0;
        this.item = ItemStack.field_190927_a;
        this.damageModifier = 1.0F;
        this.additionalDamage = 0.0F;
        this.func_70105_a(0.1F, 0.1F);
        this.func_82142_c(true);
    }

    /**
     * Velocity is the look vector from func_174806_f times PistolP92.velocity. With the shooter's
     * AIMING flag set the shot is exact. Otherwise each axis gets nextDouble() - 0.5, a spread in
     * [-0.5, 0.5). Example: look (0, 0, 1), velocity 8, not aiming, with draws 0.7, 0.2 and 0.5,
     * gives motion (0.2, -0.3, 8.0).
     */
    public EntityBulletP92(World worldIn, EntityLivingBase shooter) {
        this(worldIn);
        this.shooterId = shooter.func_145782_y();
        this.shooter = shooter;
        Vec3d direct = this.func_174806_f(shooter.field_70125_A, shooter.func_70079_am());
        if (shooter.func_184212_Q().func_187225_a(ServerSideEvents.AIMING)) {
            this.field_70159_w = direct.field_72450_a * PistolP92.velocity;
            this.field_70181_x = direct.field_72448_b * PistolP92.velocity;
            this.field_70179_y = direct.field_72449_c * PistolP92.velocity;
        } else {
            this.field_70159_w = direct.field_72450_a * PistolP92.velocity + (this.field_70146_Z.nextDouble() - 0.5);
            this.field_70181_x = direct.field_72448_b * PistolP92.velocity + (this.field_70146_Z.nextDouble() - 0.5);
            this.field_70179_y = direct.field_72449_c * PistolP92.velocity + (this.field_70146_Z.nextDouble() - 0.5);
        }
        // The start point is the shooter's position with func_70047_e added to y. updateHeading
        // then aligns the angles with the new velocity before the first tick.
        this.func_70107_b(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e(), shooter.field_70161_v);
        this.updateHeading();
    }

    /**
     * field_70177_z comes from the x and z motion. field_70125_A comes from the y motion against
     * the horizontal length. The factor 57.29577951308232 equals 180/π. Copying both angles into
     * the previous-tick fields leaves no gap between the old and new values.
     */
    private void updateHeading() {
        float horizontal = MathHelper.func_76133_a(this.field_70159_w * this.field_70159_w + this.field_70179_y * this.field_70179_y);
        this.field_70177_z = (float) (MathHelper.func_181159_b(this.field_70159_w, this.field_70179_y) * 57.29577951308232);
        this.field_70125_A = (float) (MathHelper.func_181159_b(this.field_70181_x, horizontal) * 57.29577951308232);
        this.field_70126_B = this.field_70177_z;
        this.field_70127_C = this.field_70125_A;
    }

    public ItemStack getItem() {
        return this.item;
    }

    public void setDamageModifier(float modifier) {
        this.damageModifier = modifier;
    }

    /**
     * Calls func_70106_y once field_70173_aa passes 50, or when y is at or below 0. The two checks
     * are independent, so either one is enough.
     */
    public void func_70030_z() {
        if (this.field_70173_aa > 50) {
            this.func_70106_y();
        }
        if (this.field_70163_u <= 0.0) {
            this.func_70106_y();
        }
    }

    /**
     * The order matters: heading, gravity, block trace, entity trace, team filter, impact event
     * and material checks all run before the position moves. That way every trace tests the
     * segment the bullet is about to travel.
     */
    public void func_70071_h_() {
        super.func_70071_h_();
        this.updateHeading();
    // Gravity is held off until field_70173_aa exceeds 5. After that, PistolP92.gravity is
    // subtracted from the y motion each tick. Example: with a y motion of 0 and gravity 0.05, y
    // becomes -0.05, then -0.10 on the next tick.
    if(field_70173_aa>5) {
        this.field_70181_x -= PistolP92.gravity;
    }
        Vec3d start = new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
        Vec3d end = new Vec3d(this.field_70165_t + this.field_70159_w, this.field_70163_u + this.field_70181_x, this.field_70161_v + this.field_70179_y);
        // The block trace spans exactly one tick's step, from the position to the position plus
        // motion.
        RayTraceResult hit = this.field_70170_p.func_147447_a(start, end, false, true, false);
        start = new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
        end = new Vec3d(this.field_70165_t + this.field_70159_w, this.field_70163_u + this.field_70181_x, this.field_70161_v + this.field_70179_y);
        // A block hit moves the segment's end to the impact point, so findEntityOnPath does not
        // reach entities behind the block.
        if (hit != null) {
            end = new Vec3d(hit.field_72307_f.field_72450_a, hit.field_72307_f.field_72448_b, hit.field_72307_f.field_72449_c);
        }
        // An entity on the path takes priority over a block hit and replaces the trace result.
        Entity pathEntity = this.findEntityOnPath(start, end);
        if (pathEntity != null) {
            hit = new RayTraceResult(pathEntity);
        }
        if (hit != null && hit.field_72308_g instanceof EntityPlayer) {
            EntityPlayer hitPlayer = (EntityPlayer) hit.field_72308_g;
            // If both sides are players and func_96122_a returns false for the target, the hit is
            // dropped. Nothing below then applies, and the bullet keeps moving.
            if (this.shooter instanceof EntityPlayer && !((EntityPlayer) this.shooter).func_96122_a(hitPlayer)) {
                hit = null;
            }
        }
        // onHit runs only when Forge's projectile impact event returns false. The block checks
        // below still see a hit even when the event returned true.
        if (hit != null && !ForgeEventFactory.onProjectileImpact(this, hit)) {
            this.onHit(hit);
        }
        // For a block hit, the material of the block hit decides the outcome. With func_76220_a
        // the bullet is removed.
        if (hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK && this.field_70170_p.func_180495_p(hit.getBlockPos()).func_185904_a().func_76220_a()) {
            this.func_70106_y();
        }
        // With func_76224_d at the bullet's own position, each motion axis loses 0.1 of its speed
        // and a bubble particle is shown.
        if (hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK && this.field_70170_p.func_180495_p(new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v)).func_185904_a().func_76224_d()) {
            this.field_70159_w -= Math.signum(this.field_70159_w) * 0.1;
            this.field_70181_x -= Math.signum(this.field_70181_x) * 0.1;
            this.field_70179_y -= Math.signum(this.field_70179_y) * 0.1;
            this.field_70170_p.func_175688_a(EnumParticleTypes.WATER_BUBBLE, this.field_70165_t, this.field_70163_u, this.field_70161_v, 0.0, 0.0, 0.0, new int[]{0});
        }
        // The position advances by the full motion, which the liquid branch above may have
        // reduced. The new coordinates then go to func_70107_b.
        this.field_70165_t += this.field_70159_w;
        this.field_70163_u += this.field_70181_x;
        this.field_70161_v += this.field_70179_y;
        this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
    }

    /**
     * Returns the nearest entity, other than the shooter, whose box (widened by
     * func_186662_g(0.3F)) the start-end segment crosses, or null. The search area is this
     * bullet's box extended by one tick's motion and passed through func_186662_g(1.0).
     */
    @Nullable
    protected Entity findEntityOnPath(final Vec3d start, final Vec3d end) {
        Entity closest = null;
        final List<Entity> list = this.field_70170_p.func_175674_a(this, this.func_174813_aQ().func_72321_a(this.field_70159_w, this.field_70181_x, this.field_70179_y).func_186662_g(1.0), EntityBulletP92.ARROW_TARGETS);
        double closestDistance = 0.0;
        for (int i = 0; i < list.size(); ++i) {
            final Entity candidate = list.get(i);
            if (candidate != this.shooter) {
                final AxisAlignedBB box = candidate.func_174813_aQ().func_186662_g(0.3F);
                final RayTraceResult hit = box.func_72327_a(start, end);
                if (hit != null) {
                    final double distance = start.func_72436_e(hit.field_72307_f);
                    // A closestDistance of 0.0 means no candidate yet, so the first crossing
                    // candidate is always taken. A later one replaces it only if func_72436_e
                    // gives a smaller value. Example: hits at 4.0 and then 2.5 keep the second.
                    if (distance < closestDistance || closestDistance == 0.0) {
                        closest = candidate;
                        closestDistance = distance;
                    }
                }
            }
        }
        return closest;
    }

    /**
     * Only entity results act here; a block result carries no entity and falls through. The damage
     * source comes from func_188403_a with this bullet and the shooter, which may be null.
     */
    protected void onHit(final RayTraceResult raytraceResultIn) {
        final Entity target = raytraceResultIn.field_72308_g;
        if (target != null) {
            DamageSource source;
            if (this.shooter == null) {
                source = DamageSource.func_188403_a(this, this.shooter);
            } else {
                source = DamageSource.func_188403_a(this, this.shooter);
            }
            // When func_70027_ad is true, the target gets func_70015_d(5), unless it is an
            // Enderman.
            if (this.func_70027_ad() && !(target instanceof EntityEnderman)) {
                target.func_70015_d(5);
            }
            // The damage amount is ConfigHandler.p92. The steps below run only when func_70097_a
            // accepts it.
            if (target.func_70097_a(source, ConfigHandler.p92)) {
                if (target instanceof EntityLivingBase) {
                    final EntityLivingBase livingTarget = (EntityLivingBase) target;
                    // Sends game state 6 to the shooter's connection. This happens only when a
                    // server-side player hits a different player.
                    if (this.shooter != null && livingTarget != this.shooter && livingTarget instanceof EntityPlayer && this.shooter instanceof EntityPlayerMP) {
                        ((EntityPlayerMP) this.shooter).field_71135_a.func_147359_a(new SPacketChangeGameState(6, 0.0f));
                    }
                }
                // After accepted damage an Enderman leaves the bullet in place; any other target
                // leads to func_70106_y.
                if (!(target instanceof EntityEnderman)) {
                    this.func_70106_y();
                }
            }
        }
    }

    /**
     * Returns false for every distance.
     */
    public boolean func_70112_a(final double distance) {
        return false;
    }

    protected void func_70088_a() {
    }

    /**
     * Writes position and motion as doubles under x, y, z, movx, movy and movz, plus the shooter
     * id and name. A null shooter gives an empty name rather than a failed call.
     */
    protected void func_70014_b(final NBTTagCompound compound) {
        compound.func_74780_a("x", this.field_70165_t);
        compound.func_74780_a("y", this.field_70163_u);
        compound.func_74780_a("z", this.field_70161_v);
        compound.func_74780_a("movx", this.field_70159_w);
        compound.func_74780_a("movy", this.field_70181_x);
        compound.func_74780_a("movz", this.field_70179_y);
        compound.func_74768_a("shooterId", this.shooterId);
        compound.func_74778_a("shooter", this.shooter == null ? "" : this.shooter.func_70005_c_());
    }

    protected void func_70037_a(final NBTTagCompound compound) {
        compound.func_74769_h("x");
        compound.func_74769_h("y");
        compound.func_74769_h("z");
        compound.func_74769_h("movx");
        compound.func_74769_h("movy");
        compound.func_74769_h("movz");
        compound.func_74762_e("shooterId");
        compound.func_74779_i("shooter");
    }

    public EntityLivingBase getShooter() {
        return this.shooter;
    }

    /**
     * This true result is what lets ARROW_TARGETS pick up bullets as well.
     */
    public boolean func_70067_L() {
        return true;
    }

    private float getDamage() {
        return ConfigHandler.p92;
    }

    private double getGravity() {
        return PistolP92.getGravityModifier();
    }
}

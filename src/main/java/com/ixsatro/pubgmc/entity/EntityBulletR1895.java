/*
 * Models one bullet whose speed and gravity come from PistolR1895 and whose damage comes from
 * ConfigHandler.r1895. It follows the same tick path as EntityBulletP92: spawn at the shooter's
 * eye offset, gravity after a short delay, a block trace that limits an entity search, then onHit.
 * Shared state between steps is the position and motion fields, rewritten every tick. getGravity
 * supplies the per-tick drop. func_70030_z calls func_70106_y on age or low height.
 */
package com.ixsatro.pubgmc.entity;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.ixsatro.pubgmc.events.ServerSideEvents;
import com.ixsatro.pubgmc.items.guns.PistolR1895;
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

public class EntityBulletR1895 extends Entity {
    /**
     * Combines two EntitySelectors filters with func_70067_L being true. Because of that last
     * check, any entity overriding it to return true, including this bullet, can be found.
     */
    private static final Predicate<Entity> ARROW_TARGETS = Predicates.and(new Predicate[]{EntitySelectors.field_180132_d, EntitySelectors.field_94557_a, (candidate) -> {
        return ((Entity) candidate).func_70067_L();
    }});
    /**
     * Set only by the shooter constructor and saved as "shooterId". Otherwise it keeps the int
     * default of 0.
     */
    private int shooterId;
    private int life;
    private int totalTicks;
    /**
     * Stays null when the world-only constructor is used. Hit checks compare against it, and the
     * hit packet needs it to be an EntityPlayerMP.
     */
    private EntityLivingBase shooter;
    private ItemStack item;
    private float damageModifier;
    private float additionalDamage;

    public EntityBulletR1895(World worldIn) {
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
     * Multiplies the look vector by PistolR1895.velocity. Aiming keeps that exact. Not aiming adds
     * an independent nextDouble() - 0.5 offset per axis. Example: look (1, 0, 0), velocity 6, draw
     * 0.9 on x gives x motion 6.4.
     */
    public EntityBulletR1895(World worldIn, EntityLivingBase shooter) {
        this(worldIn);
        this.shooterId = shooter.func_145782_y();
        this.shooter = shooter;
        Vec3d direct = this.func_174806_f(shooter.field_70125_A, shooter.func_70079_am());
        if (shooter.func_184212_Q().func_187225_a(ServerSideEvents.AIMING)) {
            this.field_70159_w = direct.field_72450_a * PistolR1895.velocity;
            this.field_70181_x = direct.field_72448_b * PistolR1895.velocity;
            this.field_70179_y = direct.field_72449_c * PistolR1895.velocity;
        } else {
            this.field_70159_w = direct.field_72450_a * PistolR1895.velocity + (this.field_70146_Z.nextDouble() - 0.5);
            this.field_70181_x = direct.field_72448_b * PistolR1895.velocity + (this.field_70146_Z.nextDouble() - 0.5);
            this.field_70179_y = direct.field_72449_c * PistolR1895.velocity + (this.field_70146_Z.nextDouble() - 0.5);
        }
        // Places the bullet at the shooter's y plus func_70047_e, then sets the angles so they
        // match the first velocity.
        this.func_70107_b(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e(), shooter.field_70161_v);
        this.updateHeading();
    }

    /**
     * The horizontal length combines x and z motion. field_70125_A measures the y motion against
     * it. Multiplying by 57.29577951308232 (180/π) scales both angles, and the previous-angle
     * fields are set equal to the current ones.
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
     * Two separate conditions call func_70106_y: field_70173_aa above 50, and y at or below 0.
     */
    public void func_70030_z() {
        if (this.field_70173_aa > 50) {
            this.func_70106_y();
        }
        if (this.field_70163_u <= 0.0) {
            this.func_70106_y();
        }
        if (this.field_70170_p.func_180495_p(new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v)).func_185904_a().func_76224_d()) {}
    }

    /**
     * Motion is changed by gravity and possibly liquid before the position moves. Both traces
     * therefore use the step the bullet will actually take this tick.
     */
    public void func_70071_h_() {
        super.func_70071_h_();
        this.updateHeading();
        // Gravity applies only after field_70173_aa exceeds 5. From then on, getGravity is
        // subtracted from the y motion every tick. Example: a y motion of 0.2 with gravity 0.1
        // becomes 0.1, then 0.0.
        if(field_70173_aa>5) {
            this.field_70181_x -= getGravity();
        }
        Vec3d start = new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
        Vec3d end = new Vec3d(this.field_70165_t + this.field_70159_w, this.field_70163_u + this.field_70181_x, this.field_70161_v + this.field_70179_y);
        // Traces blocks over a single tick's motion.
        RayTraceResult hit = this.field_70170_p.func_147447_a(start, end, false, true, false);
        start = new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
        end = new Vec3d(this.field_70165_t + this.field_70159_w, this.field_70163_u + this.field_70181_x, this.field_70161_v + this.field_70179_y);
        // On a block hit, the entity search stops at the impact point instead of the full step
        // end.
        if (hit != null) {
            end = new Vec3d(hit.field_72307_f.field_72450_a, hit.field_72307_f.field_72448_b, hit.field_72307_f.field_72449_c);
        }
        // Any entity found replaces the block result.
        Entity pathEntity = this.findEntityOnPath(start, end);
        if (pathEntity != null) {
            hit = new RayTraceResult(pathEntity);
        }
        if (hit != null && hit.field_72308_g instanceof EntityPlayer) {
            EntityPlayer hitPlayer = (EntityPlayer) hit.field_72308_g;
            // func_96122_a returning false between two players cancels the hit entirely, and the
            // bullet carries on with its move.
            if (this.shooter instanceof EntityPlayer && !((EntityPlayer) this.shooter).func_96122_a(hitPlayer)) {
                hit = null;
            }
        }
        // The projectile impact event gates onHit only. The material checks that follow still use
        // the hit.
        if (hit != null && !ForgeEventFactory.onProjectileImpact(this, hit)) {
            this.onHit(hit);
        }
        // The material is checked at the block hit. With func_76220_a the bullet is removed.
        if (hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK && this.field_70170_p.func_180495_p(hit.getBlockPos()).func_185904_a().func_76220_a()) {
            this.func_70106_y();
        }
        // With func_76224_d at the bullet's own position, every motion axis loses 0.1 of its speed
        // and a bubble particle appears.
        if (hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK && this.field_70170_p.func_180495_p(new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v)).func_185904_a().func_76224_d()) {
            this.field_70159_w -= Math.signum(this.field_70159_w) * 0.1;
            this.field_70181_x -= Math.signum(this.field_70181_x) * 0.1;
            this.field_70179_y -= Math.signum(this.field_70179_y) * 0.1;
            this.field_70170_p.func_175688_a(EnumParticleTypes.WATER_BUBBLE, this.field_70165_t, this.field_70163_u, this.field_70161_v, 0.0, 0.0, 0.0, new int[]{0});
        }
        // Moves by the current motion and then passes the coordinates to func_70107_b.
        this.field_70165_t += this.field_70159_w;
        this.field_70163_u += this.field_70181_x;
        this.field_70161_v += this.field_70179_y;
        this.func_70107_b(this.field_70165_t, this.field_70163_u, this.field_70161_v);
    }

    /**
     * Picks the entity crossed nearest to start, ignoring the shooter, or returns null. Candidates
     * come from a region covering this tick's motion, and each box is widened by
     * func_186662_g(0.3F) before testing.
     */
    @Nullable
    protected Entity findEntityOnPath(final Vec3d start, final Vec3d end) {
        Entity closest = null;
        final List<Entity> list = this.field_70170_p.func_175674_a(this, this.func_174813_aQ().func_72321_a(this.field_70159_w, this.field_70181_x, this.field_70179_y).func_186662_g(1.0), EntityBulletR1895.ARROW_TARGETS);
        double closestDistance = 0.0;
        for (int i = 0; i < list.size(); ++i) {
            final Entity candidate = list.get(i);
            if (candidate != this.shooter) {
                final AxisAlignedBB box = candidate.func_174813_aQ().func_186662_g(0.3F);
                final RayTraceResult hit = box.func_72327_a(start, end);
                if (hit != null) {
                    final double distance = start.func_72436_e(hit.field_72307_f);
                    // Because 0.0 marks an empty result, the first crossing is always kept. Later
                    // crossings win only when func_72436_e reports a smaller value.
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
     * Does nothing for block results, since their entity is null. Otherwise it builds the source
     * with func_188403_a, passing the shooter even when it is null.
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
            // An Enderman target is skipped when passing func_70015_d(5).
            if (this.func_70027_ad() && !(target instanceof EntityEnderman)) {
                target.func_70015_d(5);
            }
            // Uses ConfigHandler.r1895 as damage. Packet and removal depend on func_70097_a
            // returning true.
            if (target.func_70097_a(source, ConfigHandler.r1895)) {
                if (target instanceof EntityLivingBase) {
                    final EntityLivingBase livingTarget = (EntityLivingBase) target;
                    // Sends state 6 only for a server-side shooter hitting some other player.
                    if (this.shooter != null && livingTarget != this.shooter && livingTarget instanceof EntityPlayer && this.shooter instanceof EntityPlayerMP) {
                        ((EntityPlayerMP) this.shooter).field_71135_a.func_147359_a(new SPacketChangeGameState(6, 0.0f));
                    }
                }
                // Every accepted target except an Enderman ends in func_70106_y.
                if (!(target instanceof EntityEnderman)) {
                    this.func_70106_y();
                }
            }
        }
    }

    /**
     * Returns false regardless of distance.
     */
    public boolean func_70112_a(final double distance) {
        return false;
    }

    protected void func_70088_a() {
    }

    /**
     * Stores position, motion, shooter id and shooter name. With no shooter, the name is stored
     * empty.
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
     * Returns true so that ARROW_TARGETS accepts this entity.
     */
    public boolean func_70067_L() {
        return true;
    }

    private float getDamage() {
        return ConfigHandler.r1895;
    }

    /**
     * Supplies PistolR1895.gravity to the tick's y-motion step.
     */
    private double getGravity() {
        return PistolR1895.gravity;
    }
}

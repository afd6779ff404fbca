/*
 * Checks the two bullet classes on a world built fresh in each test. Shooters and targets are
 * placed at y 64 and bullets are fired along +z; the world is then ticked, and health, motion,
 * death, saved compounds, sent packets and particles are inspected. startMod runs Main.init once,
 * so every living entity built later holds AIMING and both bullets can be saved and loaded. Most
 * tests loop over BULLETS so each rule holds for both pistols.
 */
package com.ixsatro.pubgmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ixsatro.pubgmc.entity.EntityBulletP92;
import com.ixsatro.pubgmc.entity.EntityBulletR1895;
import com.ixsatro.pubgmc.events.ServerSideEvents;
import com.ixsatro.pubgmc.items.guns.PistolP92;
import com.ixsatro.pubgmc.items.guns.PistolR1895;
import com.ixsatro.pubgmc.util.ItemStackUtil;
import com.ixsatro.pubgmc.util.handlers.ConfigHandler;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.SPacketChangeGameState;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.BeforeClass;
import org.junit.Test;

public class BulletTest {
    /**
     * Both bullet constructors in one shape, so a test can run the same checks on each pistol.
     */
    private static final List<BiFunction<World, EntityLivingBase, Entity>> BULLETS = Arrays.asList(EntityBulletP92::new, EntityBulletR1895::new);
    /**
     * Aimed shots are held to this exact tolerance, while hip shots are held only to 0.5 block per
     * tick.
     */
    private static final double EPSILON = 1e-9;

    /**
     * Runs once before all tests. It must come before any entity is built, since
     * EntityDataManager.set throws for a key never registered on that entity.
     */
    @BeforeClass
    public static void startMod() {
        new Main().init(new FMLInitializationEvent());
    }

    /** A server-side player at (x, 64, 0) looking along +z, on team red. */
    private static EntityPlayerMP shooter(World world, double x, boolean aiming) {
        // The shooter is not spawned here, so it can't be struck; only the block test spawns it,
        // to show a bullet skips its own shooter.
        EntityPlayerMP shooter = new EntityPlayerMP(world, "shooter");
        shooter.setTeam("red");
        shooter.func_70107_b(x, 64, 0);
        shooter.func_184212_Q().set(ServerSideEvents.AIMING, aiming);
        return shooter;
    }

    private static <T extends Entity> T spawn(World world, T entity, double x, double z) {
        entity.func_70107_b(x, 64, z);
        world.spawnEntity(entity);
        return entity;
    }

    private static Entity fire(World world, BiFunction<World, EntityLivingBase, Entity> bullet, EntityLivingBase shooter) {
        Entity fired = bullet.apply(world, shooter);
        world.spawnEntity(fired);
        return fired;
    }

    @Test
    public void modStartsWithAimingOffAndItsBulletsRegistered() {
        World world = new World();
        // A new living entity already holds AIMING false; reading it would throw had the event
        // handler not registered it.
        assertFalse(new EntityLivingBase(world).func_184212_Q().func_187225_a(ServerSideEvents.AIMING));
        NBTTagCompound saved = new NBTTagCompound();
        assertTrue(new EntityBulletP92(world, shooter(world, 0, true)).save(saved));
        // Main's ResourceLocation joins the mod id and entity name as guns:bullet_p92.
        assertEquals("guns:bullet_p92", saved.func_74779_i("id"));
    }

    @Test
    public void p92Shot() {
        shot(EntityBulletP92::new, PistolP92.velocity, ConfigHandler.p92);
    }

    @Test
    public void r1895Shot() {
        shot(EntityBulletR1895::new, PistolR1895.velocity, ConfigHandler.r1895);
    }

    private static void shot(BiFunction<World, EntityLivingBase, Entity> bullet, double velocity, float damage) {
        World world = new World();
        // This hip bullet is never spawned, so only its starting motion is checked, each component
        // within 0.5.
        Entity hip = bullet.apply(world, shooter(world, 0, false));
        assertEquals(0, hip.field_70159_w, 0.5);
        assertEquals(0, hip.field_70181_x, 0.5);
        assertEquals(velocity, hip.field_70179_y, 0.5);
        EntityPlayerMP shooter = shooter(world, 0, true);
        Entity aimed = fire(world, bullet, shooter);
        assertEquals(0, aimed.field_70159_w, EPSILON);
        assertEquals(0, aimed.field_70181_x, EPSILON);
        assertEquals(velocity, aimed.field_70179_y, EPSILON);
        // The bullet starts at eye height: 64 + 1.8 × 0.85 = 65.53.
        assertEquals(64.0 + shooter.func_70047_e(), aimed.field_70163_u, EPSILON);
        EntityLivingBase target = spawn(world, new EntityLivingBase(world), 0, 4);
        // One tick carries the bullet 7 or 9 blocks along z, through the target's box at z 3.7 to
        // 4.3 and y 64 to 65.8; health 20 drops to 15 for the P92 and 13 for the R1895.
        world.tick();
        assertEquals(20 - damage, target.getHealth(), EPSILON);
        assertTrue(aimed.isDead());
    }

    @Test
    public void savedBulletHoldsItsFlightAndShooterAndLoadsBack() {
        for (BiFunction<World, EntityLivingBase, Entity> bullet : BULLETS) {
            World world = new World();
            EntityPlayerMP shooter = shooter(world, 2, true);
            NBTTagCompound saved = new NBTTagCompound();
            bullet.apply(world, shooter).save(saved);
            // The shooter stands at x 2, so a saved x of 2 shows the position was written, as a
            // missing key would read back as 0.
            assertEquals(2, saved.func_74769_h("x"), EPSILON);
            assertEquals(64.0 + shooter.func_70047_e(), saved.func_74769_h("y"), EPSILON);
            assertEquals(0, saved.func_74769_h("z"), EPSILON);
            assertEquals(0, saved.func_74769_h("movx"), EPSILON);
            assertEquals(0, saved.func_74769_h("movy"), EPSILON);
            assertTrue(saved.func_74769_h("movz") > 0);
            assertEquals(shooter.func_145782_y(), saved.func_74762_e("shooterId"));
            assertEquals("shooter", saved.func_74779_i("shooter"));
            // The loaded bullet is matched by class against a freshly built one, and must itself
            // still be savable.
            Entity loaded = Entity.load(saved, world);
            assertSame(bullet.apply(world, shooter).getClass(), loaded.getClass());
            assertTrue(loaded.save(new NBTTagCompound()));
        }
    }

    @Test
    public void itemStackGoesIntoAFreshCompoundEachCall() {
        ItemStackUtil util = new ItemStackUtil();
        ItemStack stack = new ItemStack("guns:p92", 1);
        NBTTagCompound first = util.createNBT(stack);
        // Two calls give two distinct compounds, and a null stack throws NullPointerException.
        assertNotSame(first, util.createNBT(stack));
        assertEquals("guns:p92", first.func_74779_i("id"));
        assertEquals(1, first.func_74762_e("Count"));
        assertThrows(NullPointerException.class, () -> util.createNBT(null));
    }

    @Test
    public void gravityStartsAfterTickFiveAndBulletsExpire() {
        double[] gravity = {PistolP92.gravity, PistolR1895.gravity};
        for (int i = 0; i < 2; i++) {
            World world = new World();
            Entity bullet = fire(world, BULLETS.get(i), shooter(world, 0, true));
            Entity low = fire(world, BULLETS.get(i), shooter(world, 5, true));
            // Moved to x 5 and y 0, this bullet is dead after the first tick.
            low.func_70107_b(5, 0, 0);
            world.tick();
            assertTrue(low.isDead());
            // Ticks 2 to 5 make five in all, and motion y is still 0 then; after tick 6 it is
            // -0.015 for the P92 and -0.02 for the R1895.
            for (int tick = 2; tick <= 5; tick++) {
                world.tick();
            }
            assertEquals(0, bullet.field_70181_x, EPSILON);
            world.tick();
            assertEquals(-gravity[i], bullet.field_70181_x, EPSILON);
            // Ticks until the bullet is 50 ticks old; it is alive then and dead one tick later.
            while (bullet.field_70173_aa < 50) {
                world.tick();
            }
            assertFalse(bullet.isDead());
            world.tick();
            assertTrue(bullet.isDead());
        }
    }

    @Test
    public void nearestEntityInFrontOfABlockIsHitButNeverTheShooter() {
        for (BiFunction<World, EntityLivingBase, Entity> bullet : BULLETS) {
            World world = new World();
            // Stone at z 6, y 65 lies beyond both targets (z 3 and z 5) on the bullet's path at y
            // 65.53.
            world.setBlockState(new BlockPos(0, 65, 6), () -> Material.ROCK);
            // Spawned so its box, which contains the bullet's start, is among the candidates, yet
            // its health must stay 20.
            EntityPlayerMP shooter = spawn(world, shooter(world, 0, true), 0, 0);
            EntityLivingBase far = spawn(world, new EntityLivingBase(world), 0, 5);
            EntityLivingBase near = spawn(world, new EntityLivingBase(world), 0, 3);
            fire(world, bullet, shooter);
            world.tick();
            assertEquals(20, shooter.getHealth(), EPSILON);
            // Only the nearer target is hurt; the one behind it at z 5 keeps all 20.
            assertTrue(near.getHealth() < 20);
            assertEquals(20, far.getHealth(), EPSILON);
        }
    }

    @Test
    public void teamMateIsNotHitAndTheBulletFliesOn() {
        for (BiFunction<World, EntityLivingBase, Entity> bullet : BULLETS) {
            World world = new World();
            EntityPlayer mate = spawn(world, new EntityPlayer(world, "mate"), 0, 4);
            // Same team as the shooter, so func_96122_a returns false; the mate must stay at 20
            // and the bullet stay alive.
            mate.setTeam("red");
            Entity fired = fire(world, bullet, shooter(world, 0, true));
            world.tick();
            assertEquals(20, mate.getHealth(), EPSILON);
            assertFalse(fired.isDead());
        }
    }

    @Test
    public void hitMarkerGoesOnlyToAPlayerShooterThatHitAnotherPlayer() {
        for (BiFunction<World, EntityLivingBase, Entity> bullet : BULLETS) {
            World world = new World();
            spawn(world, new EntityPlayer(world, "enemy"), 0, 4);
            spawn(world, new EntityLivingBase(world), 10, 4);
            EntityPlayerMP playerHit = shooter(world, 0, true);
            EntityPlayerMP otherHit = shooter(world, 10, true);
            fire(world, bullet, playerHit);
            fire(world, bullet, otherHit);
            world.tick();
            assertEquals(1, playerHit.field_71135_a.sentPackets.size());
            // Exactly one packet, a game state change with state 6, goes to the shooter that hit a
            // player; the shooter that hit a plain living entity in lane 10 gets none.
            assertEquals(6, ((SPacketChangeGameState) playerHit.field_71135_a.sentPackets.get(0)).state);
            assertTrue(otherHit.field_71135_a.sentPackets.isEmpty());
        }
    }

    @Test
    public void endermanIsHurtButNotConsumedOrSetAlight() {
        for (BiFunction<World, EntityLivingBase, Entity> bullet : BULLETS) {
            World world = new World();
            EntityEnderman enderman = spawn(world, new EntityEnderman(world), 0, 4);
            EntityLivingBase target = spawn(world, new EntityLivingBase(world), 10, 4);
            Entity throughEnderman = fire(world, bullet, shooter(world, 0, true));
            // Five seconds is 100 fire ticks on each bullet, so the test can see whether a bullet
            // passes fire to what it hits.
            throughEnderman.func_70015_d(5);
            fire(world, bullet, shooter(world, 10, true)).func_70015_d(5);
            world.tick();
            assertTrue(enderman.getHealth() < 20);
            assertFalse(throughEnderman.isDead());
            // The enderman is hurt, the bullet lives on and no fire passes over, while the plain
            // target in lane 10 does catch fire.
            assertFalse(enderman.func_70027_ad());
            assertTrue(target.func_70027_ad());
        }
    }

    /**
     * Cancels the impact event only for the bullet it holds, compared by identity, so it leaves
     * other bullets alone if it stays on the bus.
     */
    public static class CancelImpact {
        private final Entity bullet;

        public CancelImpact(Entity bullet) {
            this.bullet = bullet;
        }

        @SubscribeEvent
        public void onImpact(ProjectileImpactEvent event) {
            if (event.getEntity() == bullet) {
                event.setCanceled(true);
            }
        }
    }

    @Test
    public void cancelledImpactDealsNoDamage() {
        for (BiFunction<World, EntityLivingBase, Entity> bullet : BULLETS) {
            World world = new World();
            EntityLivingBase target = spawn(world, new EntityLivingBase(world), 0, 4);
            Entity fired = fire(world, bullet, shooter(world, 0, true));
            MinecraftForge.EVENT_BUS.register(new CancelImpact(fired));
            world.tick();
            assertEquals(20, target.getHealth(), EPSILON);
            assertFalse(fired.isDead());
        }
    }

    @Test
    public void afterABlockHitStoneRemovesTheBulletAndWaterSlowsIt() {
        for (BiFunction<World, EntityLivingBase, Entity> bullet : BULLETS) {
            World world = new World();
            // Lane 0 has stone at z 3; lane 10 has water in the bullet's starting block at z 0 and
            // stone at z 3, all at y 65, the level of bullets at 65.53.
            world.setBlockState(new BlockPos(0, 65, 3), () -> Material.ROCK);
            world.setBlockState(new BlockPos(10, 65, 0), () -> Material.WATER);
            world.setBlockState(new BlockPos(10, 65, 3), () -> Material.ROCK);
            Entity atStone = fire(world, bullet, shooter(world, 0, true));
            Entity inWater = fire(world, bullet, shooter(world, 10, true));
            double speed = inWater.field_70179_y;
            world.tick();
            assertTrue(atStone.isDead());
            assertTrue(inWater.isDead());
            assertEquals(0, inWater.field_70159_w, EPSILON);
            assertEquals(0, inWater.field_70181_x, EPSILON);
            // The water shot loses exactly 0.1 from its z motion (7 becomes 6.9 for the P92) and
            // keeps x and y at 0.
            assertEquals(speed - 0.1, inWater.field_70179_y, EPSILON);
            // There is a single bubble particle in total, so the stone hit in lane 0 adds none.
            assertEquals(Arrays.asList(EnumParticleTypes.WATER_BUBBLE), world.particlesShown);
        }
    }
}

/*
 * The host's part, done by hand: starts the mod as Forge would, builds a small stand-in world,
 * fires both pistols into it and prints what the mod's own classes made of each shot.
 */
import com.ixsatro.pubgmc.Main;
import com.ixsatro.pubgmc.entity.EntityBulletP92;
import com.ixsatro.pubgmc.entity.EntityBulletR1895;
import com.ixsatro.pubgmc.events.ServerSideEvents;
import com.ixsatro.pubgmc.util.ItemStackUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

public class ShootingRange {
    public static void main(String[] args) {
        // This must run before any entity is built. It subscribes the handler that registers
        // AIMING on each living entity as it is constructed, so the set calls below don't throw.
        // It also registers the bullet names that save and load need.
        new Main().init(new FMLInitializationEvent());
        World world = new World();
        // A stone wall three blocks thick across the lanes x 0, 10 and 20, and at x 30 a pool of
        // water on a thick stone floor.
        fill(world, -2, 62, 20, 22, 69, 22, Material.ROCK);
        // The floor (y 56 to 59) and the water (y 60 to 63) span x 28 to 32 and z 0 to 15, so only
        // the x 30 lane meets them, with the water's top layer just under the shooter's feet at y
        // 64.
        fill(world, 28, 56, 0, 32, 59, 15, Material.ROCK);
        fill(world, 28, 60, 0, 32, 63, 15, Material.WATER);
        // The shooter is a server player, so its connection collects the packets printed at the
        // end; the mate shares its team and the enemy does not.
        EntityPlayerMP shooter = new EntityPlayerMP(world, "shooter");
        shooter.setTeam("red");
        EntityPlayer mate = new EntityPlayer(world, "mate");
        mate.setTeam("red");
        EntityPlayer enemy = new EntityPlayer(world, "enemy");
        enemy.setTeam("blue");
        Map<String, EntityLivingBase> targets = new LinkedHashMap<>();
        // Each target stands at y 64, so its 1.8-high box spans y 64 to 65.8 and takes in a bullet
        // starting at eye height 65.53; in lane 20 the enemy at z 12 stands behind the mate at z
        // 4.
        targets.put("target", place(world, new EntityLivingBase(world), 0, 4));
        targets.put("enderman", place(world, new EntityEnderman(world), 10, 4));
        targets.put("mate", place(world, mate, 20, 4));
        targets.put("enemy", place(world, enemy, 20, 12));
        targets.forEach((name, target) -> System.out.println(name + " health before: " + target.getHealth()));

        Map<String, Entity> bullets = new LinkedHashMap<>();
        shooter.func_184212_Q().set(ServerSideEvents.AIMING, true);
        shooter.func_70107_b(0, 64, 0);
        bullets.put("P92 aimed at the target", new EntityBulletP92(world, shooter));
        shooter.func_70107_b(10, 64, 0);
        bullets.put("P92 aimed at the enderman", new EntityBulletP92(world, shooter));
        shooter.func_70107_b(20, 64, 0);
        bullets.put("R1895 aimed past the mate at the enemy", new EntityBulletR1895(world, shooter));
        shooter.func_70107_b(30, 64, 0);
        // Pitch 30 gives the look vector (0, -0.5, 0.87), tilting this shot down toward the water.
        shooter.field_70125_A = 30;
        bullets.put("R1895 aimed down into the pool", new EntityBulletR1895(world, shooter));
        shooter.func_184212_Q().set(ServerSideEvents.AIMING, false);
        // Bullets can hit each other, so the hip shot starts three blocks behind the aimed one.
        shooter.func_70107_b(0, 64, -3);
        // Pitch goes back to 0 so the hip shot points straight along +z again.
        shooter.field_70125_A = 0;
        bullets.put("P92 from the hip at the target", new EntityBulletP92(world, shooter));
        bullets.values().forEach(world::spawnEntity);

        NBTTagCompound saved = new NBTTagCompound();
        bullets.get("R1895 aimed down into the pool").save(saved);
        System.out.println("saved bullet: " + saved);
        // load builds the class registered under the saved id; without the registration in
        // Main.init it would return null and getClass would throw.
        System.out.println("loaded back as: " + Entity.load(saved, world).getClass().getSimpleName());

        for (int tick = 1; tick <= 8; tick++) {
            world.tick();
            // The lambda below needs an effectively final copy of the loop counter.
            int now = tick;
            // A bullet is printed once, on the first tick it is found dead, then dropped, so the
            // map ends holding only those still flying.
            bullets.entrySet().removeIf(bullet -> {
                Entity dead = bullet.getValue();
                if (dead.isDead()) {
                    System.out.printf("tick %d: %s died at (%.2f, %.2f, %.2f)%n", now, bullet.getKey(), dead.field_70165_t, dead.field_70163_u, dead.field_70161_v);
                }
                return dead.isDead();
            });
        }
        System.out.println("still flying: " + bullets.keySet());
        targets.forEach((name, target) -> System.out.println(name + " health after: " + target.getHealth()));
        System.out.println("packets to the shooter: " + shooter.field_71135_a.sentPackets);
        System.out.println("particles shown: " + world.particlesShown);
        System.out.println("item stack: " + new ItemStackUtil().createNBT(new ItemStack("guns:p92", 1)));
    }

    /**
     * Bounds are inclusive on all three axes, so the wall fills 25 × 8 × 3 = 600 blocks; the
     * lambda serves as a block state whose only method returns the material.
     */
    private static void fill(World world, int x1, int y1, int z1, int x2, int y2, int z2, Material material) {
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    world.setBlockState(new BlockPos(x, y, z), () -> material);
                }
            }
        }
    }

    private static EntityLivingBase place(World world, EntityLivingBase entity, double x, double z) {
        entity.func_70107_b(x, 64, z);
        world.spawnEntity(entity);
        return entity;
    }
}

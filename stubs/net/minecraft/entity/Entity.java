/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.entity;

import java.lang.reflect.InvocationTargetException;
import java.util.Random;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;

public abstract class Entity {
    private static int nextId;

    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    public int field_70173_aa;
    protected Random field_70146_Z = new Random();
    private final int id = nextId++;
    private final EntityDataManager dataManager = new EntityDataManager();
    private float width = 0.6F, height = 1.8F;
    private AxisAlignedBB box;
    private boolean invisible, dead;
    private int fireTicks;

    public Entity(World world) {
        this.field_70170_p = world;
        func_70107_b(0, 0, 0);
        func_70088_a();
        MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
    }

    public void func_70105_a(float width, float height) {
        this.width = width;
        this.height = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    /** Moves the entity; its box is width wide, centred on x and z, and height high from y. */
    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        box = new AxisAlignedBB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public AxisAlignedBB func_174813_aQ() {
        return box;
    }

    public float func_70047_e() {
        return height * 0.85F;
    }

    public void func_82142_c(boolean invisible) {
        this.invisible = invisible;
    }

    public int func_145782_y() {
        return id;
    }

    public String func_70005_c_() {
        return getClass().getSimpleName();
    }

    /** The unit look vector: yaw 0 faces +z, yaw 90 faces -x, pitch 90 looks straight down. */
    protected Vec3d func_174806_f(float pitch, float yaw) {
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        return new Vec3d(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public float func_70079_am() {
        return field_70177_z;
    }

    public EntityDataManager func_184212_Q() {
        return dataManager;
    }

    public void func_70071_h_() {
        func_70030_z();
    }

    /**
     * Empty in this stub; the host's base tick also records previous position and rotation and
     * burns fire down.
     */
    public void func_70030_z() {
    }

    public void func_70106_y() {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }

    public boolean func_70027_ad() {
        return fireTicks > 0;
    }

    /**
     * Overwrites here; the host only ever raises the fire time.
     */
    public void func_70015_d(int seconds) {
        fireTicks = seconds * 20;
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    public boolean func_70067_L() {
        return false;
    }

    /**
     * Always true in this stub; the host compares the distance with a range taken from the box
     * size.
     */
    public boolean func_70112_a(double distance) {
        return true;
    }

    protected abstract void func_70088_a();

    protected abstract void func_70014_b(NBTTagCompound compound);

    protected abstract void func_70037_a(NBTTagCompound compound);

    /** The host's save: a registered entity writes its registered name as "id", then its own data. */
    public boolean save(NBTTagCompound compound) {
        // Unlike the host, this also saves dead entities and writes no position, motion or
        // rotation of its own.
        String name = EntityRegistry.getName(getClass());
        if (name == null) {
            return false;
        }
        compound.func_74778_a("id", name);
        func_70014_b(compound);
        return true;
    }

    /** The host's load: makes the registered class named by "id" and lets it read the rest; null if none is. */
    public static Entity load(NBTTagCompound compound, World world) {
        Class<? extends Entity> type = EntityRegistry.getEntityClass(compound.func_74779_i("id"));
        if (type == null) {
            return null;
        }
        try {
            Entity entity = type.getConstructor(World.class).newInstance(world);
            entity.func_70037_a(compound);
            return entity;
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Cannot load " + type, e);
        }
    }
}

/*
 * Sets the mod up on Forge's init event. It subscribes ServerSideEvents, so each living entity
 * built afterwards gets the AIMING value. It then registers both bullet classes under
 * guns:bullet_p92 and guns:bullet_r1895, the names Entity.save writes and Entity.load looks up.
 */
package com.ixsatro.pubgmc;

import com.ixsatro.pubgmc.entity.EntityBulletP92;
import com.ixsatro.pubgmc.entity.EntityBulletR1895;
import com.ixsatro.pubgmc.events.ServerSideEvents;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;

@Mod(modid = Main.MODID)
public class Main {
    public static final String MODID = "guns";

    /**
     * Registers the server-side events and both bullets, so the host tracks, saves and loads them.
     */
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new ServerSideEvents());
        // The mod entity ids 0 and 1 differ per class; 64 is the tracking range, 1 the update
        // interval in ticks, and true turns on velocity updates.
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "bullet_p92"), EntityBulletP92.class, "bullet_p92", 0, this, 64, 1, true);
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "bullet_r1895"), EntityBulletR1895.class, "bullet_r1895", 1, this, 64, 1, true);
    }
}

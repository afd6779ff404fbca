package com.ixsatro.pubgmc.events;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ServerSideEvents {
    /**
     * Whether a living entity is aiming down its sights. The bullets read it from their shooter.
     */
    public static final DataParameter<Boolean> AIMING = EntityDataManager.createKey(EntityLivingBase.class, DataSerializers.BOOLEAN);

    /**
     * Every living entity starts out not aiming, so any of them can be a shooter.
     */
    @SubscribeEvent
    public void onEntityConstructing(EntityEvent.EntityConstructing event) {
        // Only living entities get the flag; others have no AIMING key.
        if (event.getEntity() instanceof EntityLivingBase) {
            // Registered at construction, since reading or setting an unregistered key fails.
            event.getEntity().func_184212_Q().register(AIMING, false);
        }
    }
}

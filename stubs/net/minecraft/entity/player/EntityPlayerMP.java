/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

/** A player on the server side, with the connection its packets go through. */
public class EntityPlayerMP extends EntityPlayer {
    public final NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer();

    public EntityPlayerMP(World world, String name) {
        super(world, name);
    }
}

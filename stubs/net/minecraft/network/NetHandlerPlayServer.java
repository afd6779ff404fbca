/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

/** A player's connection; there is no network here, so it keeps what is sent. */
public class NetHandlerPlayServer {
    public final List<Object> sentPackets = new ArrayList<>();

    public void func_147359_a(Object packet) {
        sentPackets.add(packet);
    }
}

/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.network.datasync;

public class DataSerializers {
    public static final DataSerializer<Boolean> BOOLEAN = new DataSerializer<Boolean>() {
    };
}

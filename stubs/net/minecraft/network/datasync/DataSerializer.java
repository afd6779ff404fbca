/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.network.datasync;

/** Says of what type a data value is; nothing is sent over a network here. */
public interface DataSerializer<T> {
}

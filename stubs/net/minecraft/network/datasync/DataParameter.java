/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.network.datasync;

/** A key into an entity's data manager; keys compare by identity. */
public final class DataParameter<T> {
}

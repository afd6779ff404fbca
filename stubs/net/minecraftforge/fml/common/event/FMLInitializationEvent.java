/* Stand-in for the host (Forge for Minecraft 1.12.2): only what the mod calls. */
package net.minecraftforge.fml.common.event;

/** Handed to each mod's @Mod.EventHandler as the host initialises the mods. */
public class FMLInitializationEvent {
}

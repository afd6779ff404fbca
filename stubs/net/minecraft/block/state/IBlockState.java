/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.block.state;

import net.minecraft.block.material.Material;

public interface IBlockState {
    Material func_185904_a();
}

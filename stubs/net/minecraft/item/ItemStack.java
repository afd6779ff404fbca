/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack("minecraft:air", 0);

    private final String item;
    private final int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        compound.func_74778_a("id", item);
        // The host stores Count as a byte, not an int.
        compound.func_74768_a("Count", count);
        return compound;
    }
}

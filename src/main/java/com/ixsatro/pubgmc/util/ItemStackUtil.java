/*
 * Turns an item stack into a new NBT compound holding its saved data.
 */
package com.ixsatro.pubgmc.util;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStackUtil {

    public NBTTagCompound createNBT(ItemStack stack) {
        NBTTagCompound nbt = new NBTTagCompound();
        // writeToNBT fills the passed compound in place.
        stack.writeToNBT(nbt);
        return nbt;
    }

}

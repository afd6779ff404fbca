/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    /** Damage dealt by source on behalf of indirect, such as a bullet and its shooter; nothing here reads them. */
    public static DamageSource func_188403_a(Entity source, Entity indirect) {
        return new DamageSource();
    }
}

/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.util;

import com.google.common.base.Predicate;
import net.minecraft.entity.Entity;

public class EntitySelectors {
    /** Not a spectator; the stand-in has no spectators, so every entity passes. */
    public static final Predicate<Entity> field_180132_d = entity -> true;
    /** Alive. */
    public static final Predicate<Entity> field_94557_a = entity -> !entity.isDead();
}

/* Stand-in for the host (Forge for Minecraft 1.12.2): only what the mod calls. */
package net.minecraftforge.fml.common.registry;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

/** The mods' entity classes by registered name, which the host's save and load use. */
public class EntityRegistry {
    private static final Map<String, Class<? extends Entity>> CLASSES = new HashMap<>();

    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        // Only the name and class are kept, and the id, tracking and velocity settings are
        // ignored.
        CLASSES.put(registryName.toString(), entityClass);
    }

    public static Class<? extends Entity> getEntityClass(String name) {
        return CLASSES.get(name);
    }

    public static String getName(Class<? extends Entity> entityClass) {
        for (Map.Entry<String, Class<? extends Entity>> entry : CLASSES.entrySet()) {
            if (entry.getValue() == entityClass) {
                return entry.getKey();
            }
        }
        return null;
    }
}

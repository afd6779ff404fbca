/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.Entity;

/** One entity's data values, each under a key that must be registered on it first. */
public class EntityDataManager {
    private final Map<DataParameter<?>, Object> values = new HashMap<>();

    public static <T> DataParameter<T> createKey(Class<? extends Entity> owner, DataSerializer<T> serializer) {
        return new DataParameter<>();
    }

    public <T> void register(DataParameter<T> key, T value) {
        // Overwrites a duplicate; the host throws.
        values.put(key, value);
    }

    public <T> void set(DataParameter<T> key, T value) {
        func_187225_a(key);
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Data key not registered on this entity");
        }
        return (T) values.get(key);
    }
}

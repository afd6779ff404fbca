/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named values; one key holds one value, and a getter of another type finds nothing there. */
public class NBTTagCompound {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void func_74780_a(String key, double value) {
        values.put(key, value);
    }

    public void func_74768_a(String key, int value) {
        values.put(key, value);
    }

    public void func_74778_a(String key, String value) {
        values.put(key, value);
    }

    public double func_74769_h(String key) {
        Object value = values.get(key);
        // Host converts any stored number; here an int reads 0.
        return value instanceof Double ? (Double) value : 0.0;
    }

    public int func_74762_e(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public String func_74779_i(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    @Override
    public String toString() {
        return values.toString();
    }
}

/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.block.material;

public class Material {
    public static final Material AIR = new Material(false, false);
    public static final Material ROCK = new Material(true, false);
    public static final Material WATER = new Material(false, true);

    private final boolean solid;
    private final boolean liquid;

    private Material(boolean solid, boolean liquid) {
        this.solid = solid;
        this.liquid = liquid;
    }

    public boolean func_76220_a() {
        return solid;
    }

    public boolean func_76224_d() {
        return liquid;
    }
}

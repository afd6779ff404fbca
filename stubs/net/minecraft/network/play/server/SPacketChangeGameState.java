/* Stand-in for the host (Minecraft 1.12.2): only what the mod calls. */
package net.minecraft.network.play.server;

public class SPacketChangeGameState {
    public final int state;
    public final float value;

    public SPacketChangeGameState(int state, float value) {
        this.state = state;
        this.value = value;
    }

    @Override
    public String toString() {
        return "SPacketChangeGameState(" + state + ", " + value + ")";
    }
}

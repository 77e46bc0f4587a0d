// Stand-in for Minecraft's Goal; the game's goals that only stand here never start.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    /**
     * Minecraft leaves this abstract; here it gives false.
     */
    public boolean m_8036_() { return false; }
    public boolean m_8045_() { return m_8036_(); }
    public void m_8041_() { }
    public void m_8037_() { }
    public boolean m_183429_() { return false; }
}

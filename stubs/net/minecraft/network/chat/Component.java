// Stand-in for Minecraft's Component: chat text.
package net.minecraft.network.chat;

public class Component {
    private final String text;

    Component(String text) {
        this.text = text;
    }

    public static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        // Plain text here; the game's toString shows its structure.
        return text;
    }
}

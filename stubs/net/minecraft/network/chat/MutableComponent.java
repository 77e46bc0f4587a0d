// Stand-in for Minecraft's MutableComponent: chat text with a colour, printed as its § code.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent extends Component {
    private ChatFormatting style;

    MutableComponent(String text) {
        super(text);
    }

    public MutableComponent m_130940_(ChatFormatting style) {
        // Replaces the colour; the game merges it into the existing style.
        this.style = style;
        return this;
    }

    @Override
    public String toString() {
        return (style == null ? "" : "§" + style.code) + getString();
    }
}

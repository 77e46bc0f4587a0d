// Stand-in for Minecraft's ChatFormatting: a colour and its § code.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only RED exists here.
     */
    RED('c');

    public final char code;

    ChatFormatting(char code) {
        this.code = code;
    }
}

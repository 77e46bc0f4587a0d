// Stand-in for Brigadier's ArgumentType: reads one space-separated token.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * Reads one whole token, not Brigadier's StringReader.
     */
    T parse(String token) throws CommandSyntaxException;
}

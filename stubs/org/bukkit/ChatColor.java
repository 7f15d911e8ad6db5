// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    /**
     * Only four of Bukkit's colours and formats.
     */
    DARK_GREEN('2'), GREEN('a'), RED('c'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}

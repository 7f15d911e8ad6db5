// Bukkit API stand-in.
package org.bukkit.entity;

public class Shulker extends Entity {
    private boolean ai = true, invisible;

    /**
     * Only records the flags, unlike Bukkit, where these calls change the shulker's AI and
     * visibility.
     */
    public void setAI(boolean ai) {
        this.ai = ai;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }
}

// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.Location;

public class Entity {
    private final Set<String> tags = new HashSet<>();
    private Location location;
    private boolean invulnerable, silent;

    public Location getLocation() {
        return location.clone();
    }

    /**
     * Returns nothing, where Bukkit's teleport reports success as a boolean.
     */
    public void teleport(Location location) {
        this.location = location.clone();
    }

    public Set<String> getScoreboardTags() {
        return tags;
    }

    public void addScoreboardTag(String tag) {
        tags.add(tag);
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}

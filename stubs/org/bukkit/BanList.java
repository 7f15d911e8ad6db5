// Bukkit API stand-in.
package org.bukkit;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class BanList {
    public enum Type { NAME, IP }

    private final Set<String> targets = new HashSet<>();

    /**
     * Reason, expiry and source are dropped, unlike Bukkit.
     */
    public void addBan(String target, String reason, Date expires, String source) {
        targets.add(target);
    }

    public boolean isBanned(String target) {
        return targets.contains(target);
    }
}

/*
 * Rejects a login whose address is not in the plugin's IP set while the whitelist flag is on, and
 * shows the kick message from config.yml.
 */
package io.github.Syrivik.iPWhiteList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class IPWhiteListListener implements Listener {
    private final IPWhiteList plugin;

    public IPWhiteListListener(IPWhiteList plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent event) {
        // The address is taken in text form and compared by exact string equality with the stored
        // entries.
        String playerIp = event.getAddress().getHostAddress();

        if (plugin.isWhitelistEnabled() && !plugin.getIpWhitelist().contains(playerIp)) {
            event.disallow(PlayerLoginEvent.Result.KICK_OTHER, plugin.getConfig().getString("kick-message"));
        }
    }
}

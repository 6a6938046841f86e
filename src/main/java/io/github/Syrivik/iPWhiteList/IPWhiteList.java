/*
 * Keeps a set of allowed IP address strings for a Bukkit server, stored in whitelist.yml together
 * with an on/off flag, and edits them through the ipwhitelist/ipwl command. onEnable loads the
 * file and then registers IPWhiteListListener, which reads the live set and flag through the
 * getters at every login. Each change (add, remove, on, off) updates memory first and then
 * rewrites the whole file through saveWhitelist, and onDisable saves once more.
 */
package io.github.Syrivik.iPWhiteList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class IPWhiteList extends JavaPlugin {
    /**
     * Entries match by exact string; loadWhitelist replaces this set with a new object, so code
     * holding an old reference would miss a reload.
     */
    private Set<String> ipWhitelist;
    private File whitelistFile;
    private FileConfiguration whitelistConfig;
    private boolean whitelistEnabled;

    public IPWhiteList() {
        this.ipWhitelist = new HashSet<>();
    }

    @Override
    public void onEnable() {
        whitelistFile = new File(getDataFolder(), "whitelist.yml");
        // On first run the bundled default is copied out; replace is false, so an existing file is
        // never overwritten.
        if (!whitelistFile.exists()) {
            saveResource("whitelist.yml", false);
        }
        // Must load before loadWhitelist and the flag read below, since both query this
        // configuration.
        whitelistConfig = YamlConfiguration.loadConfiguration(whitelistFile);
        loadWhitelist();

        // A missing key defaults to true, so the whitelist is enforced unless the file turns it
        // off.
        whitelistEnabled = whitelistConfig.getBoolean("whitelist-enabled", true);

        // Register the login listener
        Bukkit.getPluginManager().registerEvents(new IPWhiteListListener(this), this);
    }

    @Override
    public void onDisable() {
        saveWhitelist();
    }

    public Set<String> getIpWhitelist() {
        return ipWhitelist;
    }

    public boolean isWhitelistEnabled() {
        return whitelistEnabled;
    }

    public void setWhitelistEnabled(boolean enabled) {
        this.whitelistEnabled = enabled;
        // The flag lives in the same YAML as the list, and saveWhitelist writes both keys
        // together.
        whitelistConfig.set("whitelist-enabled", enabled);
        saveWhitelist();
    }

    public void addIpToWhitelist(String ip) {
        // The IP is not checked for format; a duplicate leaves the set unchanged, but the file is
        // still rewritten.
        ipWhitelist.add(ip);
        saveWhitelist();
    }

    public void removeIpFromWhitelist(String ip) {
        // Removing an absent IP changes nothing, yet the file is still saved and the command still
        // reports removal.
        ipWhitelist.remove(ip);
        saveWhitelist();
    }

    private void saveWhitelist() {
        // Stored as a list because YAML holds sequences; HashSet order makes the entry order in
        // the file arbitrary.
        whitelistConfig.set("whitelist", new ArrayList<>(ipWhitelist));
        try {
            whitelistConfig.save(whitelistFile);
        } catch (IOException e) {
            // A failed write only prints the trace, and the in-memory change stays in effect.
            e.printStackTrace();
        }
    }

    private void loadWhitelist() {
        // A missing key gives an empty list, so with the flag on no address would match.
        ipWhitelist = new HashSet<>(whitelistConfig.getStringList("whitelist"));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("ipwhitelist") || cmd.getName().equalsIgnoreCase("ipwl")) {
            if (args.length == 2) {
                String action = args[0].toLowerCase();
                String ip = args[1];
                if (action.equals("add")) {
                    addIpToWhitelist(ip);
                    sender.sendMessage("IP " + ip + " added to the whitelist.");
                } else if (action.equals("remove")) {
                    removeIpFromWhitelist(ip);
                    sender.sendMessage("IP " + ip + " removed from the whitelist.");
                } else {
                    sender.sendMessage("Invalid action. Use 'add' or 'remove'.");
                }
                return true;
            } else if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
                // Players get chat lines, and any other sender, such as the console, gets the list
                // through the plugin logger.
                if (sender instanceof Player) {
                    sender.sendMessage("Whitelisted IPs: ");
                } else {
                    getLogger().info("Whitelisted IPs: ");
                }
                for (String ip : ipWhitelist) {
                    if (sender instanceof Player) {
                        sender.sendMessage(ip);
                    } else {
                        getLogger().info(ip);
                    }
                }
                return true;
            } else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                // Reloads config.yml, where kick-message comes from, then replaces the in-memory
                // set with the contents of whitelist.yml.
                reloadConfig();
                whitelistConfig = YamlConfiguration.loadConfiguration(whitelistFile);
                loadWhitelist();
                sender.sendMessage("Whitelist has been reloaded.");
                return true;
            } else if (args.length == 1) {
                if (args[0].equalsIgnoreCase("on")) {
                    // The flag is set and saved only when its state actually changes.
                    if (!whitelistEnabled) {
                        setWhitelistEnabled(true);
                        sender.sendMessage("Whitelist has been enabled.");
                    } else {
                        sender.sendMessage("Whitelist is already enabled.");
                    }
                } else if (args[0].equalsIgnoreCase("off")) {
                    if (whitelistEnabled) {
                        setWhitelistEnabled(false);
                        sender.sendMessage("Whitelist has been disabled.");
                    } else {
                        sender.sendMessage("Whitelist is already disabled.");
                    }
                } else {
                    sender.sendMessage("Usage: /ipwhitelist on/off/add/remove/list <ipv4 address>");
                }
                return true;
            } else {
                sender.sendMessage("Usage: /ipwhitelist on/off/add/remove/list/reload <ipv4 address>");
                return true;
            }
        }
        // Returning false tells Bukkit this command was not handled here.
        return false;
    }
}

/* Stand-in for the Bukkit API (no registry here serves it): only what PickupFilter and bStats call. */
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {

    String header;
    boolean copyDefaults;

    /**
     * Written as comment lines at the top of the saved file.
     */
    public YamlConfigurationOptions header(String header) {
        this.header = header;
        return this;
    }

    /**
     * When true, saving first writes each default whose path is unset.
     */
    public YamlConfigurationOptions copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
        return this;
    }
}

// Stand-in for NeoForge/FML: the kind of a mod config.
package net.neoforged.fml.config;

public class ModConfig {

    public enum Type {
        SERVER
    }
}

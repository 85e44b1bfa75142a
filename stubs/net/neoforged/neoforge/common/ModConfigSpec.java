// Stand-in for NeoForge: a config spec; no config file is read here, so each value is its default.
package net.neoforged.neoforge.common;

public class ModConfigSpec {

    public static class Builder {

        public Builder comment(String... comment) {
            return this;
        }

        public Builder push(String path) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(defaultValue);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec();
        }
    }

    public record IntValue(int defaultValue) {

        public Integer get() {
            return defaultValue;
        }
    }
}

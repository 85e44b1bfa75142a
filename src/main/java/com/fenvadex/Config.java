/*
 * Builds the server config spec holding one setting, the block regeneration delay, inside a
 * "regeneration" section; SPEC and REGEN_DELAY_TICKS are assigned in the static block, so neither
 * exists until the class is initialised.
 */
package com.fenvadex;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {

    public static final ModConfigSpec SPEC;

    /** Ticks a broken block must stay broken before it is restored (20 = 1 second). */
    public static final ModConfigSpec.IntValue REGEN_DELAY_TICKS;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.comment("Block regeneration settings").push("regeneration");

        // Only values from 1 to 6000 are accepted, so the delay is never zero; 6000 ticks is 5
        // minutes.
        REGEN_DELAY_TICKS = builder
                .comment(
                        "Delay between a block being broken and being restored, in server ticks.",
                        "20 ticks = 1 second. Default: 60 (= 3 seconds)."
                )
                .defineInRange("regenDelayTicks", 60, 1, 6000);

        // Closes the "regeneration" section opened by push, so any later setting would sit at the
        // top level.
        builder.pop();

        SPEC = builder.build();
    }

    private Config() {}
}
